// Stands in for the VOS web service's mobile script (stubs/server serves it for any .js path).
// Sends the page title to the app through its bridge once the page has loaded.
window.addEventListener("load", function () {
    if (typeof GSI_JS_BRIDGE !== "undefined" && GSI_JS_BRIDGE != null) {
        GSI_JS_BRIDGE.receiveMessage(0, document.title);
    }
});
