/*
 * The generation price: the app's own copy of the "jslib.pricing" script (the dynamic config can
 * replace it). PriceAgent runs it in a hidden WebView as
 *   new pricing.Pricing(<request>, {...<config>, shouldDiscount: <bool>, isSDXL: <bool>}).toPriceInfo()
 * where <request> is GenerateModel.toMap() and <config> the "config" part of "jslib.pricing".
 * toPriceInfo() gives {items, originalPrice, actualPrice}, the shape of the pricingTask result.
 * Prices are whole credits. Plain ES5.
 */
var pricing = (function () {
    // config defaults; the dynamic config overrides each of them
    var DEFAULTS = {
        basePrice: 1000,        // one 512x512 image at baseSteps steps
        baseSteps: 25,
        sdxlFactor: 1,          // times the image price for an SDXL model
        upscaleFactor: 1,       // times the image price for each 1x of upscale above 1x
        loraPrice: 0,           // each LoRA (the app never reprices when LoRAs change)
        controlNetPrice: 0,     // each ControlNet
        highPriorityPrice: 500, // priority 1000 (high priority)
        verifiedDiscount: 0     // share off for a verified email or a linked account
    };
    var BASE_SIZE = 512;
    var HIGH_PRIORITY = 1000;
    var MAX_BATCH = 8;

    function num(value, fallback) {
        var n = typeof value === 'string' ? parseFloat(value) : value;
        return typeof n === 'number' && isFinite(n) ? n : fallback;
    }

    function item(key, name, spec, unitPrice, totalPrice) {
        return {
            key: key,
            name: name,
            spec: spec,
            unitPrice: unitPrice,
            originalPrice: totalPrice,
            totalPrice: totalPrice
        };
    }

    function count(value) {
        if (!value) return 0;
        if (value instanceof Array) return value.length;
        var n = 0;
        for (var k in value) if (Object.prototype.hasOwnProperty.call(value, k)) n++;
        return n;
    }

    function Pricing(request, config) {
        this.request = request || {};
        this.config = config || {};
    }

    Pricing.prototype.option = function (name) {
        return num(this.config[name], DEFAULTS[name]);
    };

    Pricing.prototype.toPriceInfo = function () {
        var r = this.request;
        var items = [];

        var width = num(r.width, 0) > 0 ? Math.floor(num(r.width, 0)) : BASE_SIZE;
        var height = num(r.height, 0) > 0 ? Math.floor(num(r.height, 0)) : BASE_SIZE;
        var steps = num(r.samplingSteps, 0) > 0 ? Math.floor(num(r.samplingSteps, 0)) : this.option('baseSteps');
        var batch = Math.min(Math.max(Math.floor(num(r.batchSize, 1)), 1), MAX_BATCH);

        var unit = Math.round(this.option('basePrice') * (width * height / (BASE_SIZE * BASE_SIZE)) *
            (steps / this.option('baseSteps')) * (this.config.isSDXL === true ? this.option('sdxlFactor') : 1));
        items.push(item('image', 'Image', width + 'x' + height + ', ' + steps + ' steps \u00d7 ' + batch, unit, unit * batch));

        var upscale = num(r.upscale, 1);
        if (upscale > 1) {
            var up = Math.round(unit * batch * (upscale - 1) * this.option('upscaleFactor'));
            items.push(item('upscale', 'Upscale', '\u00d7' + upscale, up, up));
        }

        var loras = count(r.lora);
        if (loras > 0) {
            var loraPrice = Math.round(this.option('loraPrice'));
            items.push(item('lora', 'LoRA', '' + loras, loraPrice, loras * loraPrice));
        }

        var controlNets = count(r.controlNets);
        var controlNetPrice = Math.round(this.option('controlNetPrice'));
        if (controlNets > 0 && controlNetPrice > 0) {
            items.push(item('controlnet', 'ControlNet', '' + controlNets, controlNetPrice, controlNets * controlNetPrice));
        }

        if (r.animateDiff && r.animateDiff.enabled === true) {
            items.push(item('animate', 'Animation', 'on', unit * batch, unit * batch));
        }

        var highPriorityPrice = Math.round(this.option('highPriorityPrice'));
        if (num(r.priority, 0) >= HIGH_PRIORITY && highPriorityPrice > 0) {
            items.push(item('priority', 'Priority', 'High priority', highPriorityPrice, highPriorityPrice));
        }

        var originalPrice = 0;
        for (var i = 0; i < items.length; i++) originalPrice += items[i].totalPrice;

        // the discount item is negative: actualPrice - its totalPrice is the price without it
        var actualPrice = originalPrice;
        var discount = this.option('verifiedDiscount');
        if (this.config.shouldDiscount === true && discount > 0) {
            actualPrice = Math.round(originalPrice * (1 - discount));
            items.push(item('email-verification-discount', 'Email verification discount',
                '-' + Math.round(discount * 100) + '%', actualPrice - originalPrice, actualPrice - originalPrice));
        }

        return {items: items, originalPrice: originalPrice, actualPrice: actualPrice};
    };

    return {Pricing: Pricing};
})();
