package com.velralia.online.prostudio;

/**
 * A live stream's page: its "url" extra in the web page screen.
 */
public class Live_Video_WebView extends Web {
}
