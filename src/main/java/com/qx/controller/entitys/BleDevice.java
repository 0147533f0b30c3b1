/*
 * Holds everything the app stores about one Bluetooth controller. That covers identity (name, MAC
 * address, pid, vid, firmware code, vendor UUID list), capability flags, capacity limits,
 * connection state, and raw configuration blocks such as key mapping, macro, turbo, motor, gyro
 * and stick curve data. Every member is a plain accessor pair that stores or returns the value as
 * given, so the object is shared state: whatever reads the device fills it in, and whatever shows
 * or edits settings reads it. Arrays and the list are held by reference, and each byte block has a
 * separate length field that is set on its own. The public constants give model name strings and
 * two per-model numbers for callers.
 */
package com.qx.controller.entitys;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 蓝牙设备专有属性
 */
public class BleDevice implements Serializable {

    /**
     * Fixed serialization stream version; changing it stops instances written before the change
     * from being read back.
     */
    private static final long serialVersionUID = 3752226391618890762L;

    /**
     * The model names are compile-time constants, so their values are inlined into calling
     * classes, which must be recompiled if one changes. Compare them with equals rather than ==.
     */
    public static final String S818 = "S818";
    public static final String S820 = "S820";
    /**
     * A public int constant kept beside the S820 name; like Q31MaxSupport it is a compile-time
     * constant inlined into any caller.
     */
    public static final int S820MaxSupport = 5;
    public static final String S820P = "S820P";
    public static final String S821 = "S821";
    public static final String S03 = "S03";
    public static final String Z8s = "Z8s";
    public static final String Q31 = "Q31";
    public static final int Q31MaxSupport = 5;

    /**
     * 是否支持灯光设置
     */
    private boolean isSupportLedSetup = false;
    /**
     * 是否支持马达设置 S821
     */
    private boolean isSupportMotorSetup = false;
    /**
     * 是否支持 joystick Zero 初始化
     */
    private boolean isSupportInitJoystick = false;
    /**
     * SDK是否支持Activation 校验
     * S820 默认激活
     */
    private boolean isSupportActivation = false;
    /**
     * SDK是否支持大数据保存
     */
    private boolean isSupportLargeSaveMap = false;
    /**
     * 是否支持HostSettings
     */
    private boolean isSupportHostSettings = false;
    /**
     * 是否支持扳机键设置
     */
    private boolean isSupportTriggerSetup = false;
    /**
     * 是否支持陀螺仪
     */
    private boolean isSupportSensor = false;

    /**
     * 左摇杆曲线
     */
    private byte[] leftJoyCurveData;
    /**
     * 右摇杆曲线
     */
    private byte[] rightJoyCurveData;

    /**
     * 左摇杆的X死区
     * 右摇杆的X 摇杆死区
     * 左摇杆的Y 死区
     * 右摇杆的Y 死区
     */
    private int[] joystickDeathZone;

    /**
     * S821 的Joystick 死区 (左摇杆的X死区、左摇杆的Y死区、右摇杆的X死区、右摇杆的Y死区)
     */
    private int[] joystickRangeDeathZone;

    /**
     * 数据传输MTU大小
     * S820 是184，S820P 无此项，mtu默认取23
     */
    private int mtu;

    /**
     * Led亮度值和Motor力度值
     * LED亮度和Motor力度按照静音/低/高顺序返回
     * 亮度:[0-100] 力度:[0~200]
     * Q31无此项
     */
    private int[] ledAndMotorStatus;

    /**
     * 数据流输出短时间：返回20个ff数据
     * 最多只返回三次
     */
    private int sleepTime;

    /**
     * 按键映射最大能保存条数
     */
    private int maxKey;
    /**
     * 连发最大能保存条数
     */
    private int maxJoystick;
    /**
     * 宏数据最大能保存条数
     */
    private int maxMacro;

    /**
     * 宏数据最大支持的点位数
     */
    private int maxMacroPoint;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 地图配置数据版本：地图地图配置结构体128Byte有任何调整版本号需要递增，适用有存储地图配置数据的型号
     */
    private int mapVersion;

    /**
     * 设备特殊参信息
     * (maxKey[最大能保存条数] maxJoystick[最大能保存条数] maxMacro[宏数据最大能保存条数] version(可连接其他的或者设备调试版本标识码)*
     * <p>
     * S820: "1Fh0Fh00Fh*"
     * S820P: "20h20h20h*"
     * S821: "5Fh40h10h*"
     * Z8S:  "60h00h00h*"
     * Q30:  "14h14h0Ah*"
     * Q31:  "14h0Fh05h00h14h32h64h*"
     */
    private String deviceParam;

    /**
     * 映射数据
     */
    private byte[] keyMappingDataPro;
    /**
     * 映射数据长度
     */
    private int keyMapDataLength;
    /**
     * 宏数据
     */
    private byte[] keyMacroDataPro;
    /**
     * 宏数据长度
     */
    private int keyMacroDataLength;
    /**
     * 连发 turbo
     */
    private byte[] keyTurboDataPro;
    /**
     * 连发数据 turbo 长度
     */
    private int keyTurboDataLength;
    /**
     * 摇杆数据长度
     */
    private int keyJoystickDataLength;
    /**
     * 马达数据
     */
    private byte[] motorDataPro;
    /**
     * 马达数据长度
     */
    private int motorDataLength;
    /**
     * 陀螺仪数据
     */
    private byte[] gyroData;
    /**
     * 陀螺仪数据长度
     */
    private int gyroDataLength;

    /**
     * 百分比进度
     */
    private byte[] dataPro;

    /**
     * 地图数据长度
     */
    private int mapDataLength;

    /**
     * 地图列表信息
     */
    private String mapInfo;

    /**
     * 蓝牙名称
     */
    private String bleName;

    /**
     * 连接状态
     */
    private int connectionState;

    /**
     * IC厂商信息 名称
     */
    private String factoryName;

    /**
     * 搜索到的蓝牙设备
     */
    private BluetoothDevice currDevice;

    /**
     * 搜索到的蓝牙设备的mac
     */
    private String macAddress;

    /**
     * 蓝牙对应的pid值
     */
    private String pid;
    /**
     * 蓝牙对应的vid值
     */
    private String vid;

    /**
     * 固件版本
     */
    private String fwVerCode;

    /**
     * 手柄自带的一些功能
     */
    private byte joystickData;
    /**
     * 存储手柄的支持厂商的UUID，根据UUID匹配厂商
     */
    private ArrayList<String> uuidStrList;

    /**
     * 设备的构成：
     * 当前设备是 S821： 字符串：3072
     * |----H-8bit
     * |------0000 0000
     * </p>
     * 当前设备是 S820：
     * 字符串：0127
     * |----D1-8bit
     * |------0|0|0 0|0 0|0|1
     * |----D0-8bit
     * |------0|1|1 1|1 1|1|1
     * <p>
     * 只支持指令 如下：
     * 0x81.OP_ReadKey_mapping_data    L|R  1完成 0没完成
     * 0x82.OP_ReadJoystickData        L|R  1完成 0没完成
     * 0x83.OP_ReadMacroData           L|R  1完成 0没完成
     * 0x84.OP_ReadTurboData           L|R  1完成 0没完成
     * 0x85.OP_ReadMotorData           L|R  1完成 0没完成
     * 0x86.OP_ReadGyroData            L|R  1完成 0没完成(适用于有陀螺仪的型号)
     * #define OP_ReadTriggerDeadzone             0x87//  L2|R2      扳机键死区(适用于有扳机键的型号)
     * #define OP_ReadLedMotorSettings            0x88//  L|R         灯光马达设置(适用于有灯光马达设置型号)
     * #define OP_ReadVibrationModel              0x89//  L|R 100ms  震动模式 (适用于有马达型号)
     * <p>
     * D1：
     * |--D17-D12 bit（连发）
     * |--D11-D10 bit （宏）
     * |--D9-D8 bit  （按键映射）
     * D0：
     * |--D15-D8 bit （扳机键 L2 RT死区设置）
     * |--D7-D6  bit （陀螺仪设置）
     * |--D5-D4 bit  （马达设置）
     * |--D3-D2 bit  （震动模式）
     * |--D1-D0 bit （摇杆死区）
     * <p>
     * D683 D682 D681
     * 00 00              000 000 000 000 000 000  000000000000000000
     * D6-bit：
     * |--bit5       摇杆窜位校准
     * |--bit1-bit0  自定义键位映射
     * <p>
     * D683：
     * |------bit23-bit18 预留
     * |------bit17-bit18: L|R
     * |------bit16-bit16: 预留
     * |------bit15-bit10: L|R
     * |------bit9-bit8:   L|R
     * |------bit7-bit0:   预留
     * D682：
     * |------bit15-bit8: ABXY
     * |------bit7:      X
     * |------bit6:      预留
     * |------bit5:      左摇杆方向上
     * |------bit4:      预留
     * |------bit3:      LT|L3|L2 down
     * |------bit2:      LT|L3|L2 up
     * |------bit1:      LB|L1
     * |------bit0:      LA|LA|CTRL
     * D681D680：
     * |------bit15-bit8: RT|L3 adjusted
     * |------bit7-bit0:  LT|L3 adjusted
     */
    private int deviceMakeup;


    /**
     * Returns the name exactly as stored; it is null until setBleName runs.
     */
    public String getBleName() {
        return bleName;
    }

    /**
     * Raw int as last passed to setConnectionState, starting at 0; this class gives no meaning to
     * particular values.
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * The BluetoothDevice reference passed to setCurrDevice, or null if none was set.
     */
    public BluetoothDevice getCurrDevice() {
        return currDevice;
    }

    /**
     * Returns the array object held in the field, not a copy, so a caller that edits its bytes
     * changes this device's stored data.
     */
    public byte[] getDataPro() {
        return dataPro;
    }

    /**
     * Raw packed value; this class does no masking or shifting, so callers decode the bit layout
     * described on the field.
     */
    public int getDeviceMakeup() {
        return deviceMakeup;
    }

    /**
     * Unparsed parameter string. maxKey, maxJoystick, maxMacro and maxMacroPoint are stored
     * separately and are not derived from it here, so keeping them consistent falls to the code
     * that sets them.
     */
    public String getDeviceParam() {
        return deviceParam;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFwVerCode() {
        return fwVerCode;
    }

    public byte[] getGyroData() {
        return gyroData;
    }

    /**
     * Independent of gyroData.length; nothing here ties the stored length to the array it
     * describes.
     */
    public int getGyroDataLength() {
        return gyroDataLength;
    }

    /**
     * A Java byte is signed, so mask it with 0xFF before treating it as an unsigned 0 to 255 value
     * or testing its high bit.
     */
    public byte getJoystickData() {
        return joystickData;
    }

    /**
     * Returns the stored array itself. Its documented element order is left X, right X, left Y,
     * right Y, which differs from getJoystickRangeDeathZone, so indices are not interchangeable
     * between the two.
     */
    public int[] getJoystickDeathZone() {
        return joystickDeathZone;
    }

    /**
     * Same reference behavior as getJoystickDeathZone, but its documented order is left X, left Y,
     * right X, right Y.
     */
    public int[] getJoystickRangeDeathZone() {
        return joystickRangeDeathZone;
    }

    /**
     * A length with no matching byte array field in this class; it is set only through
     * setKeyJoystickDataLength.
     */
    public int getKeyJoystickDataLength() {
        return keyJoystickDataLength;
    }

    /**
     * Set separately from keyMacroDataPro and never recomputed from the array, so update both when
     * the macro block changes.
     */
    public int getKeyMacroDataLength() {
        return keyMacroDataLength;
    }

    public byte[] getKeyMacroDataPro() {
        return keyMacroDataPro;
    }

    /**
     * Paired by convention with keyMappingDataPro; no check here makes it equal that array's
     * length.
     */
    public int getKeyMapDataLength() {
        return keyMapDataLength;
    }

    /**
     * 获取映射按键数据
     */
    public byte[] getKeyMappingDataPro() {
        return keyMappingDataPro;
    }

    /**
     * 获取连发数据长度
     */
    public int getKeyTurboDataLength() {
        // Holds whatever was last set and is not derived from keyTurboDataPro, so a new turbo
        // block needs its length set too.
        return keyTurboDataLength;
    }

    public byte[] getKeyTurboDataPro() {
        return keyTurboDataPro;
    }

    /**
     * Returns the stored array itself; values are not clamped here to the documented brightness or
     * strength ranges.
     */
    public int[] getLedAndMotorStatus() {
        return ledAndMotorStatus;
    }

    /**
     * Curve bytes are returned by reference, and the left and right curves are separate arrays
     * that can differ in length.
     */
    public byte[] getLeftJoyCurveData() {
        return leftJoyCurveData;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMapDataLength() {
        return mapDataLength;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    /**
     * Stays 0 until setMapVersion runs, so callers cannot tell an unset version from one stored as
     * 0.
     */
    public int getMapVersion() {
        return mapVersion;
    }

    public int getMaxJoystick() {
        return maxJoystick;
    }

    /**
     * Like the other capacity limits it starts at 0, so a count checked against it before it is
     * set would allow no entries.
     */
    public int getMaxKey() {
        return maxKey;
    }

    public int getMaxMacro() {
        return maxMacro;
    }

    public int getMaxMacroPoint() {
        return maxMacroPoint;
    }

    public int getMotorDataLength() {
        return motorDataLength;
    }

    public byte[] getMotorDataPro() {
        return motorDataPro;
    }

    /**
     * Holds 0 until setMtu is called; this class applies no default packet size of its own.
     */
    public int getMtu() {
        return mtu;
    }

    public String getPid() {
        return pid;
    }

    public String getProjectName() {
        return projectName;
    }

    public byte[] getRightJoyCurveData() {
        return rightJoyCurveData;
    }

    /**
     * Stored as a plain int with no unit conversion; it is 0 if never set.
     */
    public int getSleepTime() {
        return sleepTime;
    }

    /**
     * Returns the live list, so adding or removing entries changes what this device stores; it is
     * null until setUuidStrList runs.
     */
    public ArrayList<String> getUuidStrList() {
        return uuidStrList;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Every support flag starts false and changes only through its setter, so a device reports no
     * optional features until its capabilities are applied.
     */
    public boolean isSupportActivation() {
        return isSupportActivation;
    }

    public boolean isSupportHostSettings() {
        return isSupportHostSettings;
    }

    public boolean isSupportInitJoystick() {
        return isSupportInitJoystick;
    }

    public boolean isSupportLargeSaveMap() {
        return isSupportLargeSaveMap;
    }

    public boolean isSupportLedSetup() {
        return isSupportLedSetup;
    }

    public boolean isSupportMotorSetup() {
        return isSupportMotorSetup;
    }

    public boolean isSupportSensor() {
        return isSupportSensor;
    }

    public boolean isSupportTriggerSetup() {
        return isSupportTriggerSetup;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public void setCurrDevice(BluetoothDevice currDevice) {
        this.currDevice = currDevice;
    }

    public void setDataPro(byte[] dataPro) {
        this.dataPro = dataPro;
    }

    /**
     * Replaces the whole packed value at once. There are no per-bit setters, so changing one
     * feature bit means reading the int, altering that bit and writing the full value back.
     */
    public void setDeviceMakeup(int deviceMakeup) {
        this.deviceMakeup = deviceMakeup;
    }

    public void setDeviceParam(String deviceParam) {
        this.deviceParam = deviceParam;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFwVerCode(String fwVerCode) {
        this.fwVerCode = fwVerCode;
    }

    public void setGyroData(byte[] gyroData) {
        this.gyroData = gyroData;
    }

    /**
     * Does not check the value against gyroData, so set both whenever the gyro block changes.
     */
    public void setGyroDataLength(int gyroDataLength) {
        this.gyroDataLength = gyroDataLength;
    }

    public void setJoystickData(byte joystickData) {
        this.joystickData = joystickData;
    }

    public void setJoystickDeathZone(int[] joystickDeathZone) {
        this.joystickDeathZone = joystickDeathZone;
    }

    public void setJoystickRangeDeathZone(int[] joystickRangeDeathZone) {
        this.joystickRangeDeathZone = joystickRangeDeathZone;
    }

    public void setKeyJoystickDataLength(int keyJoystickDataLength) {
        this.keyJoystickDataLength = keyJoystickDataLength;
    }

    public void setKeyMacroDataLength(int keyMacroDataLength) {
        this.keyMacroDataLength = keyMacroDataLength;
    }

    public void setKeyMacroDataPro(byte[] keyMacroDataPro) {
        this.keyMacroDataPro = keyMacroDataPro;
    }

    public void setKeyMapDataLength(int keyMapDataLength) {
        this.keyMapDataLength = keyMapDataLength;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to that array show up in this
     * device.
     */
    public void setKeyMappingDataPro(byte[] keyMappingDataPro) {
        this.keyMappingDataPro = keyMappingDataPro;
    }

    public void setKeyTurboDataLength(int keyTurboDataLength) {
        this.keyTurboDataLength = keyTurboDataLength;
    }

    public void setKeyTurboDataPro(byte[] keyTurboDataPro) {
        this.keyTurboDataPro = keyTurboDataPro;
    }

    /**
     * No validation of the array length or value ranges; whatever is passed is stored and returned
     * later.
     */
    public void setLedAndMotorStatus(int[] ledAndMotorStatus) {
        this.ledAndMotorStatus = ledAndMotorStatus;
    }

    public void setLeftJoyCurveData(byte[] leftJoyCurveData) {
        this.leftJoyCurveData = leftJoyCurveData;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMapDataLength(int mapDataLength) {
        this.mapDataLength = mapDataLength;
    }

    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }

    public void setMapVersion(int mapVersion) {
        this.mapVersion = mapVersion;
    }

    public void setMaxJoystick(int maxJoystick) {
        this.maxJoystick = maxJoystick;
    }

    public void setMaxKey(int maxKey) {
        this.maxKey = maxKey;
    }

    public void setMaxMacro(int maxMacro) {
        this.maxMacro = maxMacro;
    }

    public void setMaxMacroPoint(int maxMacroPoint) {
        this.maxMacroPoint = maxMacroPoint;
    }

    public void setMotorDataLength(int motorDataLength) {
        this.motorDataLength = motorDataLength;
    }

    public void setMotorDataPro(byte[] motorDataPro) {
        this.motorDataPro = motorDataPro;
    }

    /**
     * No range check; zero or negative values are stored as given.
     */
    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRightJoyCurveData(byte[] rightJoyCurveData) {
        this.rightJoyCurveData = rightJoyCurveData;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setSupportActivation(boolean supportActivation) {
        isSupportActivation = supportActivation;
    }

    public void setSupportHostSettings(boolean supportHostSettings) {
        isSupportHostSettings = supportHostSettings;
    }

    public void setSupportInitJoystick(boolean supportInitJoystick) {
        isSupportInitJoystick = supportInitJoystick;
    }

    public void setSupportLargeSaveMap(boolean supportLargeSaveMap) {
        isSupportLargeSaveMap = supportLargeSaveMap;
    }

    public void setSupportLedSetup(boolean supportLedSetup) {
        isSupportLedSetup = supportLedSetup;
    }

    public void setSupportMotorSetup(boolean supportMotorSetup) {
        isSupportMotorSetup = supportMotorSetup;
    }

    public void setSupportSensor(boolean supportSensor) {
        isSupportSensor = supportSensor;
    }

    public void setSupportTriggerSetup(boolean supportTriggerSetup) {
        isSupportTriggerSetup = supportTriggerSetup;
    }

    /**
     * Stores the list reference; passing null clears it, and getUuidStrList then returns null.
     */
    public void setUuidStrList(ArrayList<String> uuidStrList) {
        this.uuidStrList = uuidStrList;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
