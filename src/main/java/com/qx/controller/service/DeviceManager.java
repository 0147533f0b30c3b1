/*
 * Enum singleton holding the currently connected BleDevice, null until a caller assigns it.
 */
package com.qx.controller.service;

import com.qx.controller.entitys.BleDevice;

/**
 * @desc 单例，用来保存已连接上的key
 */
public enum DeviceManager {
    INSTANCE;
    public BleDevice connectedDevice;
}
