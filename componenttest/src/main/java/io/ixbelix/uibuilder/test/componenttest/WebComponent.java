package io.ixbelix.uibuilder.test.componenttest;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.remote.RemoteWebDriver;

/**
 * A web component on a page, with access to the elements of its shadow DOM.
 */
public class WebComponent {

    protected final RemoteWebDriver driver;
    protected final WebElement element;

    public WebComponent(RemoteWebDriver driver, WebElement element) {
        this.driver = driver;
        this.element = element;
    }

    public WebComponent(RemoteWebDriver driver, By by) {
        this(driver, driver.findElement(by));
    }

    public WebElement getElement() {
        return element;
    }

    /**
     * The elements of the shadow root that have an id, keyed by id.
     */
    public Map<String, WebElement> getShadowDomElements() {
        return element.getShadowRoot().findElements(By.cssSelector("[id]")).stream()
            .collect(Collectors.toMap(shadowElement -> shadowElement.getAttribute("id"), Function.identity(), (first, second) -> first));
    }
}
