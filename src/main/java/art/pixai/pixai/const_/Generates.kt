/*
 * Supplies default values and dropdown choices for image generation: a default negative prompt,
 * sampler names, generator names, and width-by-height sizes. The plain lists and arrays hold raw
 * values, while the SelectTextDropdownModel lists pair a label string with a value, so changing
 * one list does not update the other.
 */
package art.pixai.pixai.const_

import art.pixai.pixai.ui.comp.SelectTextDropdownModel

/**
 * A single comma-separated string, not a list, so it can be used as prompt text directly.
 */
const val DEFAULT_NG_PROMPTS =
    "nsfw, lowres, bad anatomy, bad hands, text, error, missing fingers, extra digit, fewer digits, cropped, worst quality, low quality, normal quality, jpeg artifacts, signature, watermark, username, blurry"

/**
 * This array has nine names; SAMPLING_METHODS below lists only the first seven, without the two
 * "DPM++" entries.
 */
val DEFAULT_SAMPLING_METHODS = arrayOf(
    "Euler a",
    "Euler",
    "LMS",
    "Heun",
    "DPM2 Karras",
    "DPM2 a Karras",
    "DDIM",
    "DPM++ 2M Karras",
    "DPM++ SDE Karras"
)

val DEFAULT_GENERATOR = arrayOf(
    "NovelAI",
    "Waifu Diffusion",
    "Stable Diffusion",
    "TrinArt",
    "Midjourney",
    "Dalle-2",
    "Ernie-vilg",
    "Unstable Diffusion",
    "Hentai Diffusion",
    "Custom Model",
    "niji・journey",
    "Anything3",
    "Meitu AI Painting",
    "Rivera",
    "Holara",
    "ACertainThing",
    "Anything4",
    "CounterfeitV2"
)

/**
 * Each pair is width to height, so 512 to 768 is portrait, as the "Portrait (512*768)" label in
 * SIZES confirms.
 */
val DEFAULT_SIZES = listOf(
    512 to 512,
    512 to 768,
    768 to 512,
    768 to 768,
    768 to 1024,
    1024 to 1024,
    1024 to 768,
)

/**
 * Three sizes whose sides range from 768 to 1280; only 1024 to 1024 also appears in DEFAULT_SIZES.
 */
val SDXL_DEFAULT_SIZES = listOf(
    768 to 1280,
    1024 to 1024,
    1280 to 768,
)

/**
 * Each entry passes a display name first and an identifier string second.
 */
val MODELS = listOf(
    SelectTextDropdownModel("Anything V3.0", "anything-v3.0")
)

/**
 * Each label equals its value, so the text shown is also the value that is chosen.
 */
val SAMPLING_METHODS = listOf(
    SelectTextDropdownModel("Euler a", "Euler a"),
    SelectTextDropdownModel("Euler", "Euler"),
    SelectTextDropdownModel("LMS", "LMS"),
    SelectTextDropdownModel("Heun", "Heun"),
    SelectTextDropdownModel("DPM2 Karras", "DPM2 Karras"),
    SelectTextDropdownModel("DPM2 a Karras", "DPM2 a Karras"),
    SelectTextDropdownModel("DDIM", "DDIM"),
)

/**
 * The value is a Pair of width and height, matching the first three entries of DEFAULT_SIZES; for
 * example, "Landscape (768*512)" gives Pair(768, 512).
 */
val SIZES = listOf(
    SelectTextDropdownModel("Normal (512*512)", Pair(512, 512)),
    SelectTextDropdownModel("Portrait (512*768)", Pair(512, 768)),
    SelectTextDropdownModel("Landscape (768*512)", Pair(768, 512)),
)
