// Bridge between the page and the app. Injected by the app when a page has finished loading.
// Page -> app: messages are queued and the app is told through a hidden frame that navigates to
// wb://__QUEUE_MESSAGE__/; the app then calls _fetchQueue, which hands the queue back as
// wb://return/_fetchQueue/<json>. App -> page: the app calls _handleMessageFromNative(json).
// A message is {name, payload, callbackId, responseId}; a reply carries the callbackId of its call
// as responseId.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var QUEUE_URL = 'wb://__QUEUE_MESSAGE__/';
    var RETURN_URL = 'wb://return/';

    var messagingFrame = document.createElement('iframe');
    messagingFrame.style.display = 'none';
    document.documentElement.appendChild(messagingFrame);

    var sendQueue = [];
    var receiveQueue = [];
    var handlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var callbackCount = 0;

    function toPayload(data) {
        if (data === undefined || data === null) {
            return null;
        }
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    function queueMessage(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'page_cb_' + (++callbackCount) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendQueue.push(message);
        messagingFrame.src = QUEUE_URL;
    }

    function fetchQueue() {
        var json = JSON.stringify(sendQueue);
        sendQueue = [];
        messagingFrame.src = RETURN_URL + '_fetchQueue/' + encodeURIComponent(json);
    }

    function dispatchFromNative(message) {
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                callback(message.payload);
                delete responseCallbacks[message.responseId];
            }
            return;
        }
        var reply = function (data) {
            if (message.callbackId) {
                queueMessage({responseId: message.callbackId, payload: toPayload(data)});
            }
        };
        var handler = message.name ? handlers[message.name] : defaultHandler;
        if (handler) {
            handler(message.payload, reply);
        }
    }

    function handleMessageFromNative(json) {
        var message = JSON.parse(json);
        // Until the page has called init, messages for the default handler wait for it.
        if (receiveQueue && !message.responseId && !message.name) {
            receiveQueue.push(message);
        } else {
            dispatchFromNative(message);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            if (defaultHandler) {
                return;
            }
            defaultHandler = handler;
            var waiting = receiveQueue;
            receiveQueue = null;
            for (var i = 0; i < waiting.length; i++) {
                dispatchFromNative(waiting[i]);
            }
        },
        send: function (data, responseCallback) {
            queueMessage({payload: toPayload(data)}, responseCallback);
        },
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, responseCallback) {
            queueMessage({name: name, payload: toPayload(data)}, responseCallback);
        },
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
