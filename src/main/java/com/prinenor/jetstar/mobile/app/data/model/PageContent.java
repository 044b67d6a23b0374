package com.prinenor.jetstar.mobile.app.data.model;

/**
 * One page of the content service; content is the page's HTML.
 */
public class PageContent {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
