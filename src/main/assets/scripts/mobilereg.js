/* Agency script for the web module pages. The app removes its line breaks, so each statement ends with a semicolon and no line comments are used. */
if (window.GSI_JS_BRIDGE) {
    GSI_JS_BRIDGE.scriptLoaded();
}
