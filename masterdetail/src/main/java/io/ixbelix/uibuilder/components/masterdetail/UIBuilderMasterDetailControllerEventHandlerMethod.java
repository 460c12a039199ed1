package io.ixbelix.uibuilder.components.masterdetail;

/**
 * The controller's actions that a handler method can be registered for by name.
 */
public enum UIBuilderMasterDetailControllerEventHandlerMethod {
    ITEM_SELECTED, EDIT, CREATE, DELETE, REFRESH, SAVE, CANCEL, RESET
}
