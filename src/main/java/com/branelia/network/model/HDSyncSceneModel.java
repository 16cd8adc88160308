package com.branelia.network.model;

/**
 * Answer of the guest login that syncs the class's scenes; its caller reads only the result.
 */
public class HDSyncSceneModel extends GyBaseModel {
}
