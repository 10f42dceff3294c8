/*
 * mailApi: the calls the app makes into the mail web view (see the javascript:mailApi.* strings)
 * and the answers it sends back through the JavaScript interface OxMailBridge:
 *   OxMailBridge.respondSuccess(callId, value)  answer to a call (call id 0 = page initialised)
 *   OxMailBridge.respondError(callId, json)     a call failed
 *   OxMailBridge.getResource(callId, url)       the app loads an inline image; it answers with
 *                                               mailApi.respondSuccess(callId, url, cid) or
 *                                               mailApi.respondError(callId)
 *   OxMailBridge.onLog(callId, text)            log line
 */
var mailApi = (function () {
    var bridge = window.OxMailBridge;
    var content = document.getElementById('content');
    var pending = {};          // resource call id -> img element
    var nextResourceId = 1000000;
    var apiBase = '';
    var loadExternal = false;

    function log(callId, text) {
        if (bridge) { bridge.onLog(callId, String(text)); }
    }

    function success(callId, value) {
        if (bridge) { bridge.respondSuccess(callId, value === undefined ? '' : String(value)); }
    }

    function error(callId, message) {
        if (bridge) { bridge.respondError(callId, JSON.stringify({ error: String(message) })); }
    }

    // The app hands html escaped as entities (&lt; ...); turn it back into markup.
    function unescape(text) {
        if (text === undefined || text === null) { return ''; }
        var area = document.createElement('textarea');
        area.innerHTML = String(text);
        return area.value;
    }

    function escapeText(text) {
        var div = document.createElement('div');
        div.textContent = text === undefined || text === null ? '' : String(text);
        return div.innerHTML;
    }

    function parseJson(text) {
        try { return JSON.parse(unescape(text)); } catch (e) { return {}; }
    }

    function needsHost(src) {
        if (!src) { return false; }
        return src.indexOf('cid:') === 0 || (apiBase && src.indexOf(apiBase) === 0);
    }

    // Images the app must fetch itself (session cookies, cache): marked by class or pointing at
    // the mail API; other remote images are dropped unless external content is allowed.
    function requestImages() {
        var images = content.getElementsByTagName('img');
        for (var i = 0; i < images.length; i++) {
            var img = images[i];
            var src = img.getAttribute('src');
            if (img.className.indexOf('ox-mail-request-from-host') >= 0 || needsHost(src)) {
                var id = nextResourceId++;
                pending[id] = img;
                if (bridge) { bridge.getResource(id, src); }
            } else if (!loadExternal && src && /^https?:/i.test(src)) {
                img.setAttribute('data-blocked-src', src);
                img.removeAttribute('src');
            }
        }
    }

    function setContent(html, signature, editable) {
        var text = html || '';
        if (signature) { text += '<div class="ox-signature">' + signature + '</div>'; }
        content.innerHTML = text;
        content.contentEditable = editable ? 'true' : 'false';
        requestImages();
    }

    function pageInfo() {
        return JSON.stringify({ height: document.body.scrollHeight, editable: content.isContentEditable });
    }

    function quoteHeader(kind, translations, fields) {
        var labels = parseJson(translations);
        var html = '<div class="ox-quote-header">';
        if (labels.title) { html += '<div>' + escapeText(labels.title) + '</div>'; }
        if (kind === 'forward') {
            var names = ['from', 'replyTo', 'to', 'cc', 'subject', 'date'];
            for (var i = 0; i < names.length; i++) {
                var value = fields[names[i]];
                if (value) {
                    html += '<div>' + escapeText(labels[names[i]] || names[i]) + ' ' + escapeText(value) + '</div>';
                }
            }
        } else if (fields.date || fields.from) {
            html += '<div>' + escapeText(fields.date) + ' ' + escapeText(fields.from) + '</div>';
        }
        return html + '</div>';
    }

    return {
        // Read a mail or start a new one: (callId, body, editable, apiBase, loadExternal,
        // signature, focus).
        init: function (callId, body, editable, base, external, signature, focus) {
            apiBase = base || '';
            loadExternal = !!external;
            setContent(unescape(body), unescape(signature), editable === true || editable === 'true');
            if (focus === true && content.isContentEditable) { content.focus(); }
            success(callId, pageInfo());
        },

        // Reply or forward: the quoted mail goes below the editable part.
        initFull: function (callId, body, autoSave, base, kind, from, to, cc, replyTo, subject, date,
                            language, translations, external, signature, editable) {
            apiBase = base || '';
            loadExternal = !!external;
            if (language) { document.documentElement.lang = language; }
            var fields = { from: unescape(from), to: unescape(to), cc: unescape(cc), replyTo: unescape(replyTo),
                           subject: unescape(subject), date: unescape(date) };
            var html = '<div><br></div>';
            if (signature) { html += '<div class="ox-signature">' + unescape(signature) + '</div>'; }
            html += quoteHeader(kind, translations, fields);
            html += '<blockquote class="ox-quote" type="cite">' + unescape(body) + '</blockquote>';
            setContent(html, '', editable !== false);
            success(callId, pageInfo());
        },

        // A contact the app knows: mailto links to that address show the name.
        addContact: function (name, address) {
            var links = content.getElementsByTagName('a');
            for (var i = 0; i < links.length; i++) {
                var href = links[i].getAttribute('href') || '';
                if (href.toLowerCase() === 'mailto:' + String(address).toLowerCase() && name) {
                    links[i].setAttribute('title', unescape(name));
                }
            }
        },

        setTopInset: function (callId, top) {
            document.getElementById('top-inset').style.height = (parseInt(top, 10) || 0) + 'px';
            success(callId);
        },

        setBottomInset: function (callId, bottom) {
            document.getElementById('bottom-inset').style.height = (parseInt(bottom, 10) || 0) + 'px';
        },

        // The app's answer to OxMailBridge.getResource: a local file url for the image.
        respondSuccess: function (callId, url, cid) {
            var img = pending[callId];
            delete pending[callId];
            if (img) {
                img.setAttribute('src', url);
                if (cid) { img.setAttribute('data-cid', cid); }
            }
        },

        respondError: function (callId) {
            var img = pending[callId];
            delete pending[callId];
            if (img) { img.setAttribute('alt', img.getAttribute('alt') || ''); log(callId, 'resource failed'); }
        },

        // The html of the mail as it stands (for sending or saving a draft).
        getHtmlMail: function (callId) {
            var copy = content.cloneNode(true);
            var images = copy.getElementsByTagName('img');
            for (var i = 0; i < images.length; i++) {
                var cid = images[i].getAttribute('data-cid');
                if (cid) { images[i].setAttribute('src', 'cid:' + cid); images[i].removeAttribute('data-cid'); }
            }
            success(callId, copy.innerHTML);
        },

        reset: function (callId) {
            pending = {};
            content.innerHTML = '';
            content.contentEditable = 'false';
            document.getElementById('top-inset').style.height = '0';
            document.getElementById('bottom-inset').style.height = '0';
        },

        // format is one of api.formats.BOLD / ITALIC / UNDERLINE.
        format: function (callId, format) {
            var name = String(format).split('.').pop().toLowerCase();
            if (name === 'bold' || name === 'italic' || name === 'underline') {
                document.execCommand(name, false, null);
            } else {
                error(callId, 'unknown format ' + format);
            }
        },

        setContentEditable: function (callId, editable) {
            content.contentEditable = (editable === true || editable === 'true') ? 'true' : 'false';
        }
    };
})();
