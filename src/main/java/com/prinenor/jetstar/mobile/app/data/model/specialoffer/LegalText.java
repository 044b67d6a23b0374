/*
 * Read view shared by top and bottom legal text blocks.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

public interface LegalText {
    Integer getOrder();

    String getHtml();

    String getCTA();

    String getCjHtml();
}
