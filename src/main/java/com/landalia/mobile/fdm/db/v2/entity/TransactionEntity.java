/*
 * Room entity for table SYNC_TRANSACTION that stores a network Transaction together with a
 * generated row id and its project id. The expiry and transaction id columns come from the
 * inherited fields.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.landalia.mobile.fdm.network.entities.Transaction;

import java.util.Date;

@Entity(tableName = TransactionEntity.TABLE_NAME)
public class TransactionEntity extends Transaction {

    public static final String TABLE_NAME = "SYNC_TRANSACTION";

    public static final String ID = "ID";
    public static final String PROJECT_ID = "PROJECT_ID";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = ID)
    public Long id;

    @ColumnInfo(name = PROJECT_ID)
    public Long projectId;

    public TransactionEntity() {
        super();
    }

    public TransactionEntity(Date expires, long transactionId, Long id, Long projectId) {
        super(expires, transactionId);

        this.id = id;
        this.projectId = projectId;
    }

    /**
     * Copies only the expiry and transaction id. The id and project id stay null, so Room
     * generates the id on insert, and the project is unset unless it is assigned afterward.
     */
    public TransactionEntity(Transaction transaction) {
        super(transaction.expires, transaction.transactionId);
    }
}
