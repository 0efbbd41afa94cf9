/*
 * Holds a transaction id and its expiry date. Gson binds them to the JSON keys TransactionId and
 * Expires, and Room binds them to column names through the two constants.
 */
package com.landalia.mobile.fdm.network.entities;

import android.arch.persistence.room.ColumnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Transaction {

    /**
     * The constants are public so other code can use the same column names that ColumnInfo gives
     * the fields.
     */
    public static final String EXPIRE_DATE = "EXPIRE_DATE";
    public static final String TRANSACTION_ID = "TRANSACTION_ID";

    /**
     * Gson turns Expires into a Date using whatever date format its instance is set to, and the
     * field stays null when the key is absent.
     */
    @SerializedName("Expires")
    @Expose
    @ColumnInfo(name = EXPIRE_DATE)
    public Date expires;
    @SerializedName("TransactionId")
    @Expose
    @ColumnInfo(name = TRANSACTION_ID)
    public long transactionId;

    public Transaction() {
    }

    public Transaction(Date expires, long transactionId) {
        this.expires = expires;
        this.transactionId = transactionId;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public Date getExpires() {
        return expires;
    }

    /**
     * Takes an int and widens it to the long field, so ids beyond the int range can only be set
     * through the constructor or the public field.
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "expires = '" + expires + '\'' +
                ",transactionId = '" + transactionId + '\'' +
                "}";
    }
}
