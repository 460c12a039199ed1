/*
 * Test wrapper for a window element, built from a Selenium driver plus a found element or a
 * locator, that exposes its close button.
 */
package io.ixbelix.uibuilder.test.componenttest;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

public class UIbuilderWindow extends WebComponent {
    public UIbuilderWindow(RemoteWebDriver driver, WebElement element) {
        super(driver, element);
    }

    public UIbuilderWindow(RemoteWebDriver driver, By by) {
        super(driver, by);
    }

    /**
     * Looks up the button by the key "closeButton" in the inherited shadow DOM element collection.
     */
    public WebElement getCloseButton(){
        return getShadowDomElements().get("closeButton");
    }
}
