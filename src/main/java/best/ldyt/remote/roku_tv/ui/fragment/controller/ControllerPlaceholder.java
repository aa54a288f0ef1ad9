/*
 * Empty final class with no declared members.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller;

public final class ControllerPlaceholder {}
