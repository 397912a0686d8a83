package com.cyrotec.app.mass.relationship.util;

/**
 * The permission mode the plug-in runs in; RelationshipApp sets it at start.
 */
public class PermissionHelper {
    public static int mode;
}
