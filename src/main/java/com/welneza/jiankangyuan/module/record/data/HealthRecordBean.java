/*
 * Empty serializable class with no fields or methods of its own.
 */
package com.welneza.jiankangyuan.module.record.data;

import java.io.Serializable;

public class HealthRecordBean implements Serializable {}
