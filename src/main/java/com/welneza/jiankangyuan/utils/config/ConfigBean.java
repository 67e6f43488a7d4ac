package com.welneza.jiankangyuan.utils.config;

/**
 * A config read by ConfigManager from its JSON (fastjson target); no field is read yet.
 */
public class ConfigBean {
}
