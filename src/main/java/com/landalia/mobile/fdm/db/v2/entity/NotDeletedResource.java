/*
 * A Room row in NOT_DELETED_RESOURCES holding a single path. The path is also the primary key, so
 * each path can appear only once.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "NOT_DELETED_RESOURCES")
public class NotDeletedResource {

    public static final String PATH = "PATH";

    @PrimaryKey
    @ColumnInfo(name = PATH)
    @NotNull
    public String path;

    public NotDeletedResource(String path) {
        this.path = path;
    }
}
