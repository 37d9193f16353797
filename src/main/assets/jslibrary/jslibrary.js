/*
 * jslibrary 4.3.0: helpers for hybrid app pages over the native bridge window.android.
 * The bridge takes the name of a global function as its callback; these helpers take functions.
 * A page at <apps>/<app>/index.html loads it as ../../jslibrary/jslibrary.js.
 */
(function (w) {
    var seq = 0;

    function callback(fn) {
        var name = 'jslibraryCallback' + (++seq);
        w[name] = function () {
            delete w[name];
            fn.apply(null, arguments);
        };
        return name;
    }

    w.jslibrary = {
        version: '4.3.0',
        getJson: function (url, fn) { w.android.getJsonByGet(url, callback(fn), 'get'); },
        postJson: function (url, params, fn) { w.android.getJsonByPost(url, callback(fn), JSON.stringify(params || {})); },
        download: function (url, dir, name, fn) { w.android.downLoadFile(url, dir, name, callback(fn)); },
        scan: function (fn) { w.android.twoDimension(callback(fn)); },
        takePhoto: function (fn) { w.android.callSysCamera(callback(fn)); },
        pickPhoto: function (fn) { w.android.callSysAlbum(callback(fn)); },
        set: function (key, value) { w.android.setKeyValue(key, value); },
        get: function (key) { return w.android.getKeyValue(key); },
        open: function (url, title) { w.android.openWebView(url, 0, title); },
        back: function () { w.android.Return(); }
    };
})(window);
