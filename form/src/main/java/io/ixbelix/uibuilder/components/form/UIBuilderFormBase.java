/*
 * Server-side half of the uibuilder-form web element. State such as legend, validity, readonly
 * flag and type timeout lives in element properties, and each getter is marked @Synchronize so
 * client changes flow back to the server on the named events. Commands go the other way: save,
 * cancel and reset invoke client functions of the same lowercase name, and onAttached invokes a
 * client function when the backend attaches. Client DOM events reach server code through the
 * add...Listener methods. The only state held purely on the server is the item-bind string, which
 * getItemBindValue splits.
 */
package io.ixbelix.uibuilder.components.form;

import com.vaadin.flow.component.Component;
import com.vaadin.flow.component.ComponentEventListener;
import com.vaadin.flow.component.HasComponents;
import com.vaadin.flow.component.HasElement;
import com.vaadin.flow.component.Synchronize;
import com.vaadin.flow.dom.DisabledUpdateMode;
import com.vaadin.flow.shared.Registration;

import io.ixbelix.uibuilder.api.components.HasRawElementComponent;
import io.ixbelix.uibuilder.api.listeners.BackendAttachListener;
import io.ixbelix.uibuilder.components.form.event.FormCancelEvent;
import io.ixbelix.uibuilder.components.form.event.FormFieldChangeEvent;
import io.ixbelix.uibuilder.components.form.event.FormFieldValueChangeEvent;
import io.ixbelix.uibuilder.components.form.event.FormItemAssignedEvent;
import io.ixbelix.uibuilder.components.form.event.FormReadyEvent;
import io.ixbelix.uibuilder.components.form.event.FormResetEvent;
import io.ixbelix.uibuilder.components.form.event.FormSaveEvent;

import org.jsoup.nodes.Element;

public class UIBuilderFormBase extends HasRawElementComponent implements HasComponents, HasElement, BackendAttachListener {

    /**
     * Tag and attribute names are public so the parse interceptor can match elements and read the
     * item-bind attribute.
     */
    public static final String TAG_NAME = "uibuilder-form";
    public static final String ATTR_ITEM_BIND = "item-bind";
    public static final String PROP_FORM_ITEM = "formItem";

    static final String PROP_TYPE_TIMEOUT = "typeTimeout";
    static final String PROP_VALID = "valid";
    static final String PROP_ITEMS = "items";
    static final String PROP_SELECTED = "selected";
    static final String PROP_BACKEND = "backend";
    static final String PROP_LEGEND = "legend";
    static final String PROP_HIDE_BORDER = "hideBorder";
    static final String PROP_READONLY = "readonly";
    static final String PROP_VALIDITY_DESCRIPTORS = "_validityDescriptors";
    static final String PROP_CHANGED_ONLY_VALIDATION = "changedOnlyValidation";

    /**
     * Attribute written by asFormControl; its value is a lowercase Control name.
     */
    static final String ATTR_FORM_CONTROL = "form-control";

    /**
     * Each constant, lowercased, is both a form-control attribute value and the client function
     * called by save, reset or cancel, so renaming a constant changes both.
     */
    public enum Control {
        SAVE, RESET, CANCEL;
    }

    /**
     * Tags every given component as a control of the given kind, e.g. SAVE sets form-control to
     * save, and returns the same array so the call can sit inline where components are added.
     */
    public static Component[] asFormControl(Control formControlType, Component... components) {
        for (Component component : components) {
            component.getElement().setAttribute(ATTR_FORM_CONTROL, formControlType.name().toLowerCase());
        }
        return components;
    }

    /**
     * Kept only on the server; nothing here writes it to the element.
     */
    private String itemBind;

    @Override
    public void setRawElement(Element rawElement) {
        // The registry update runs only after the superclass has stored the new raw element.
        super.setRawElement(rawElement);
        UIBuilderFormRegistry.updateFormTree();
    }

    @Override
    public void onAttached() {
        // Invokes the client function _fireFormFieldChangeEvent each time the backend attach
        // callback runs; the call is queued and runs on the client later.
        getElement().callJsFunction("_fireFormFieldChangeEvent");
    }

    /**
     * ALWAYS accepts client updates of the legend even while the component is disabled; an unset
     * property reads as an empty string.
     */
    @Synchronize(value = "legend-changed", allowUpdates = DisabledUpdateMode.ALWAYS)
    public String getLegend() {
        return getElement().getProperty(PROP_LEGEND, "");
    }

    public void setLegend(String legend) {
        getElement().setProperty(PROP_LEGEND, legend);
    }

    @Synchronize("valid-changed")
    public boolean isValid() {
        // Reads true until the client reports otherwise through valid-changed.
        return getElement().getProperty(PROP_VALID, true);
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException.
     */
    public void setValid(Boolean valid) {
        getElement().setProperty(PROP_VALID, valid.booleanValue());
    }

    @Synchronize("changed-only-validation-changed")
    public boolean isChangedOnlyValidation() {
        return getElement().getProperty(PROP_CHANGED_ONLY_VALIDATION, false);
    }

    public void setChangedOnlyValidation(boolean changedOnlyValidation) {
        getElement().setProperty(PROP_CHANGED_ONLY_VALIDATION, changedOnlyValidation);
    }

    /**
     * The property is named explicitly because Vaadin would otherwise derive borderHidden from the
     * getter name instead of hideBorder.
     */
    @Synchronize(value = "hide-border-changed", property = PROP_HIDE_BORDER, allowUpdates = DisabledUpdateMode.ALWAYS)
    public boolean isBorderHidden() {
        return getElement().getProperty(PROP_HIDE_BORDER, false);
    }

    public void setBorderHidden(boolean borderHidden) {
        getElement().setProperty(PROP_HIDE_BORDER, borderHidden);
    }

    @Synchronize("type-timeout-changed")
    public int getTypeTimeout() {
        // Falls back to 300 when the client has never set the property.
        return getElement().getProperty(PROP_TYPE_TIMEOUT, 300);
    }

    public void setTypeTimeout(int typeTimeout) {
        getElement().setProperty(PROP_TYPE_TIMEOUT, typeTimeout);
    }

    /**
     * Also resynchronised on form-ready, so the server value matches the client once the form
     * reports ready, even while disabled.
     */
    @Synchronize(value = {"readonly-changed", "form-ready"}, allowUpdates = DisabledUpdateMode.ALWAYS)
    public boolean isReadonly() {
        return getElement().getProperty(PROP_READONLY, false);
    }
    /**
     * Same unboxing rule as setValid: null throws NullPointerException.
     */
    public void setReadonly(Boolean readonly) {
        getElement().setProperty(PROP_READONLY, readonly.booleanValue());
    }

    public void save() {
        // Calls the client function save; cancel and reset follow the same pattern, and results
        // arrive later through the matching DOM events rather than as a return value.
        getElement().callJsFunction(Control.SAVE.name().toLowerCase());
    }

    public void cancel() {
        getElement().callJsFunction(Control.CANCEL.name().toLowerCase());
    }

    public void reset() {
        getElement().callJsFunction(Control.RESET.name().toLowerCase());
    }

    public String getItemBind() {
        return itemBind;
    }

    public void setItemBind(String itemBind) {
        this.itemBind = itemBind;
    }

    /**
     * Returns the text after the first colon, e.g. person:address gives address and a:b:c gives b;
     * a value without a colon, or null, is returned unchanged.
     */
    String getItemBindValue() {
        return itemBind != null && itemBind.contains(":") ? itemBind.split(":")[1] : itemBind;
    }

    /**
     * Each add...Listener method returns a Registration whose remove detaches that listener.
     */
    public Registration addFormFieldChangeListener(ComponentEventListener<FormFieldChangeEvent> formFieldChangeListener) {
        return addListener(FormFieldChangeEvent.class, formFieldChangeListener);
    }

    public Registration addFormFieldValueChangeListener(ComponentEventListener<FormFieldValueChangeEvent> formFieldValueChangeListener) {
        return addListener(FormFieldValueChangeEvent.class, formFieldValueChangeListener);
    }

    public Registration addFormItemAssignedListener(ComponentEventListener<FormItemAssignedEvent> formItemAssignedListener) {
        return addListener(FormItemAssignedEvent.class, formItemAssignedListener);
    }

    public Registration addFormSaveListener(ComponentEventListener<FormSaveEvent> formSaveListener) {
        return addListener(FormSaveEvent.class, formSaveListener);
    }

    public Registration addFormResetListener(ComponentEventListener<FormResetEvent> formResetListener) {
        return addListener(FormResetEvent.class, formResetListener);
    }

    public Registration addFormCancelListener(ComponentEventListener<FormCancelEvent> formCancelListener) {
        return addListener(FormCancelEvent.class, formCancelListener);
    }

    public Registration addFormReadyListener(ComponentEventListener<FormReadyEvent> formReadyListener) {
        return addListener(FormReadyEvent.class, formReadyListener);
    }
}
