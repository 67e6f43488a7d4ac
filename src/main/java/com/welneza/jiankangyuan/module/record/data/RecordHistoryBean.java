/*
 * Holds one date and review pair, set in the constructor and only read afterwards.
 */
package com.welneza.jiankangyuan.module.record.data;

/**
 * One row of the record history: its date and the doctor's review.
 */
public class RecordHistoryBean {
    private String date;
    private String detail;

    public RecordHistoryBean(String date, String detail) {
        this.date = date;
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }
}
