/*
 * Opens a test page in headless Chromium and checks that a window component finds the elements of
 * its shadow root by id. It also checks that its close button, taken from that root, removes the
 * window from the page.
 */
package io.ixbelix.uibuilder.test.componenttest;

import java.io.File;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UIbuilderWindowTest {

    @Test
    void closeButtonComesFromTheShadowRoot() throws Exception {
        // Browser and driver binaries come from fixed system paths, and the flags keep the
        // headless browser from background network and update work.
        ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium")
            .addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
                "--disable-component-update", "--disable-sync", "--no-first-run");
        ChromeDriverService service = new ChromeDriverService.Builder().usingDriverExecutable(new File("/usr/bin/chromedriver")).build();
        ChromeDriver driver = new ChromeDriver(service, options);
        try {
            driver.get(getClass().getResource("/window.html").toURI().toString());
            UIbuilderWindow window = new UIbuilderWindow(driver, By.id("window"));
            assertEquals(Set.of("title", "closeButton"), window.getShadowDomElements().keySet());
            window.getCloseButton().click();
            assertTrue(driver.findElements(By.id("window")).isEmpty());
        } finally {
            // Quitting in finally shuts the browser even when an assertion fails.
            driver.quit();
        }
    }
}
