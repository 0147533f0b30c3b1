/*
 * Wraps one outgoing Bluetooth command: the raw bytes plus an optional service and characteristic
 * UUID pair. The fields are public and also have accessors, so both routes read and write the same
 * state.
 */
package com.qx.controller.entitys;

import java.io.Serializable;
import java.util.UUID;

/**
 * 通用传输数据模型
 */
public class ComBean implements Serializable {

    private static final long serialVersionUID = -4694702451547525846L;

    /**
     * 传递指令byte
     * */
    public byte[] bleCmd = null;

    /**
     * 自定义uuid
     * */
    public UUID serviceUuid = null;
    public UUID characterUuid = null;

    public ComBean(){

    }

    /**
     * Leaves both UUIDs null, so only the command bytes are carried.
     */
    public ComBean(byte[] bleCmd){
        this.bleCmd = bleCmd;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's bytes alter this
     * command.
     */
    public ComBean(byte[] bleCmd, UUID serviceUuid, UUID characterUuid) {
        this.bleCmd = bleCmd;
        this.serviceUuid = serviceUuid;
        this.characterUuid = characterUuid;
    }

    public byte[] getBleCmd() {
        return bleCmd;
    }

    public UUID getCharacterUuid() {
        return characterUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setBleCmd(byte[] bleCmd) {
        this.bleCmd = bleCmd;
    }

    public void setCharacterUuid(UUID characterUuid) {
        this.characterUuid = characterUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}
