/*
 * Holds the integer view-type IDs for the app's list adapters, grouped into numeric blocks by
 * screen, such as 1001–1006 for the image page and 9001–9999 for shared state pages. Blocks are
 * per screen, not per adapter, so a new constant should take an unused number inside its screen's
 * block and be registered here.
 */
package art.pixai.pixai.const_

/**
 * 为了保证各种viewType不冲突，用不同数字小段来区分。
 * 如果加新的item type，请记得在这里登记。
 */
object AdapterViewTypes {
    /**
     * 公用状态页面
     */
    const val EMPTY_ADAPTER_EMPTY_TYPE = 9001
    /**
     * Values must be unique only across adapters that can share one list, and keeping every
     * constant in this one object makes a clash easy to spot.
     */
    const val EMPTY_ADAPTER_REACH_END_TYPE = 9002
    /**
     * The error type sits at 9999, far from 9002, which leaves 9003–9998 free for new shared state
     * pages.
     */
    const val EMPTY_ADAPTER_ERROR_TYPE = 9999

    /**
     * 图片页面
     */
    // 图片
    const val IMAGE_ADAPTER_TYPE = 1001

    /**
     * 图片页头部
     */
    // 头部
    const val IMAGE_FRAGMENT_HEADER_ADAPTER_HEADER_TYPE = 1002

    // Gallery
    const val IMAGE_FRAGMENT_HEADER_ADAPTER_GALLERY_TYPE = 1003

    // Lora市场
    const val IMAGE_FRAGMENT_HEADER_ADAPTER_LORA_MKT_TYPE = 1004

    /**
     * Image Fragment Model Adapter
     */
    const val IMAGE_FRAGMENT_MODEL_ADAPTER_TYPE = 1005
    /**
     * The header uses the next number after the model item, 1006, inside the same 1000 block.
     */
    const val IMAGE_FRAGMENT_MODEL_ADAPTER_HEADER_TYPE = 1006

    /**
     * LoRA关联
     */
    // LoRA细节头部
    const val LORA_DETAIL_HEADER_ADAPTER_TYPE = 5001

    // LoRA自训练路由
    const val LORA_TRAIN_ROUTE_TYPE = 5002

    /**
     * 画图页
     */
    // 横向模型导航
    const val GENERATE_MODEL_HORIZONTAL_ADAPTER_TYPE = 6001

    // 横向Lora导航
    const val GENERATE_LORA_HORIZONTAL_ADAPTER_TYPE = 6002

    /**
     * 公共对话框
     */
    // 模型选择
    const val CHOOSE_MODEL_ADAPTER_TYPE = 7001

    // Lora选择
    const val CHOOSE_LORA_ADAPTER_TYPE = 7002

    /**
     * 图片页历史记录
     */
    const val HISTORY_ADAPTER_TYPE = 8001

    /**
     * 会员权益
     */
    const val MEMBERSHIP_ENTRY_ADAPTER_TYPE = 12001

    /**
     * 比赛
     */
    const val CONTEST_DETAIL_ADAPTER_TYPE = 10001
    /**
     * The membership block, 12001, appears above these in source order; only the numbers matter,
     * not their order.
     */
    const val CONTEST_HISTORY_ADAPTER_TYPE = 10002

    /**
     * 漫画
     */
    const val MANGA_HEADER_ADAPTER_TYPE = 11001
    /**
     * The manga block runs header 11001, item 11002, footer 11003.
     */
    const val MANGA_ADAPTER_TYPE = 11002
    const val MANGA_FOOTER_ADAPTER_TYPE = 11003
}
