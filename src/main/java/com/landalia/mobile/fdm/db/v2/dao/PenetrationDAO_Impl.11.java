package com.landalia.mobile.fdm.db.v2.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;

import java.util.ArrayList;
import java.util.Set;

public class PenetrationDAO_Impl extends PenetrationDAO {
  private final RoomDatabase __db;

  /**
   * Loads the attribute rows of the given penetrations and adds them to the matching lists,
   * splitting the keys into chunks of at most 999 bind parameters.
   */
  private void __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(
      ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fill, and "IN ()" would not be valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many values one statement can bind, so larger key sets are split into
    // chunks of MAX_BIND_PARAMETER_CNT and each chunk is loaded by a recursive call. For example,
    // 2100 keys are loaded as 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationAttributeEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so rows that the recursive call adds
        // end up in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationAttributeEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This flushes the last partial chunk. When the size is an exact multiple of the chunk size,
      // the counter is already back at 0 and no empty query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONATTRIBAscomLandaliaMobileFdmDbV2EntityPenetrationAttributeEntity(_tmpInnerMap);
      }
      // Every key has been handled by the chunked calls, so this call must not also run the single
      // query below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Z_ID`,`Z_VALUES`,`Z_NAME`,`Z_TYPE`,`Z_PROJECTID`,`Z_PENETRATIONID`,`Z_SYNCSTATUS`,`Z_ISEDITIABLE`,`Z_SELECTEDVALUES`,`Z_CATID`,`Z_CATNAME`,`Z_ISPREDEFINED`,`LOCAL_UNIQUE_ID`,`PENETRATION_LOCAL_UNIQUE_ID`,`VERSION`,`APPLY_ORDER`,`PRIORITY`,`IS_DELETED`,`STD_ATTRIBUTE_ID` FROM `Z_PENETRATIONATTRIB` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN placeholders are the only bind arguments, so the count must equal the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Statement bind indexes start at 1 and follow the key set's iteration order.
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      // A null key is bound as NULL. Because "IN (NULL)" never matches, that key's list stays
      // unchanged.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // If the column is missing, the method returns and leaves every list as it was instead of
      // throwing.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PENETRATIONID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfZVALUES = _cursor.getColumnIndexOrThrow("Z_VALUES");
      final int _cursorIndexOfZNAME = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfZTYPE = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfZPROJECTID = _cursor.getColumnIndexOrThrow("Z_PROJECTID");
      final int _cursorIndexOfZPENETRATIONID = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfZSYNCSTATUS = _cursor.getColumnIndexOrThrow("Z_SYNCSTATUS");
      final int _cursorIndexOfZISEDITIABLE = _cursor.getColumnIndexOrThrow("Z_ISEDITIABLE");
      final int _cursorIndexOfZSELECTEDVALUES = _cursor.getColumnIndexOrThrow("Z_SELECTEDVALUES");
      final int _cursorIndexOfZCATID = _cursor.getColumnIndexOrThrow("Z_CATID");
      final int _cursorIndexOfZCATNAME = _cursor.getColumnIndexOrThrow("Z_CATNAME");
      final int _cursorIndexOfZISPREDEFINED = _cursor.getColumnIndexOrThrow("Z_ISPREDEFINED");
      final int _cursorIndexOfLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("LOCAL_UNIQUE_ID");
      final int _cursorIndexOfPENETRATIONLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfVERSION = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfAPPLYORDER = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfPRIORITY = _cursor.getColumnIndexOrThrow("PRIORITY");
      final int _cursorIndexOfISDELETED = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSTDATTRIBUTEID = _cursor.getColumnIndexOrThrow("STD_ATTRIBUTE_ID");
      while(_cursor.moveToNext()) {
        // Rows without a penetration id cannot be matched to a list and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row is added only when its key is in _map. Lists gain rows in the order the cursor
        // returns them.
        ArrayList<PenetrationAttributeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PenetrationAttributeEntity _item_1;
          _item_1 = new PenetrationAttributeEntity();
          // Nullable id columns stay null instead of turning into 0. Columns read into primitives
          // below get no null check.
          if (_cursor.isNull(_cursorIndexOfZID)) {
            _item_1.penetrationAttributeId = null;
          } else {
            _item_1.penetrationAttributeId = _cursor.getLong(_cursorIndexOfZID);
          }
          _item_1.value = _cursor.getString(_cursorIndexOfZVALUES);
          _item_1.name = _cursor.getString(_cursorIndexOfZNAME);
          _item_1.type = _cursor.getString(_cursorIndexOfZTYPE);
          if (_cursor.isNull(_cursorIndexOfZPROJECTID)) {
            _item_1.projectId = null;
          } else {
            _item_1.projectId = _cursor.getLong(_cursorIndexOfZPROJECTID);
          }
          if (_cursor.isNull(_cursorIndexOfZPENETRATIONID)) {
            _item_1.penetrationId = null;
          } else {
            _item_1.penetrationId = _cursor.getLong(_cursorIndexOfZPENETRATIONID);
          }
          _item_1.syncStatus = _cursor.getInt(_cursorIndexOfZSYNCSTATUS);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfZISEDITIABLE);
          // Flags are stored as integers, and any nonzero value reads as true.
          _item_1.isEditable = _tmp != 0;
          _item_1.selectedValue = _cursor.getString(_cursorIndexOfZSELECTEDVALUES);
          if (_cursor.isNull(_cursorIndexOfZCATID)) {
            _item_1.categoryId = null;
          } else {
            _item_1.categoryId = _cursor.getLong(_cursorIndexOfZCATID);
          }
          _item_1.categoryName = _cursor.getString(_cursorIndexOfZCATNAME);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfZISPREDEFINED);
          _item_1.isPredefined = _tmp_1 != 0;
          _item_1.localUniqueId = _cursor.getString(_cursorIndexOfLOCALUNIQUEID);
          _item_1.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPENETRATIONLOCALUNIQUEID);
          _item_1.version = _cursor.getLong(_cursorIndexOfVERSION);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfAPPLYORDER);
          _item_1.priority = _cursor.getInt(_cursorIndexOfPRIORITY);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfISDELETED);
          _item_1.isDeleted = _tmp_2 != 0;
          _item_1.stdAttributeId = _cursor.getLong(_cursorIndexOfSTDATTRIBUTEID);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return and any exception.
      _cursor.close();
    }
  }

  /**
   * Loads the product rows of the given penetrations and adds them to the matching lists,
   * splitting the keys into chunks of at most 999 bind parameters.
   */
  private void __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(
      ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No keys means no query, because "IN ()" would not be valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunked for the same bind limit as the attribute loader. The chunk maps share their lists
    // with _map, so recursive calls fill the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<Long, ArrayList<PenetrationProductsEntity>> _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<PenetrationProductsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk, if any.
      if(_tmpIndex > 0) {
        __fetchRelationshipZPENETRATIONPRODUCTSAscomLandaliaMobileFdmDbV2EntityPenetrationProductsEntity(_tmpInnerMap);
      }
      // The chunked calls have covered every key.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `Z_ID`,`Z_QUANTITY`,`Z_NAME`,`Z_PENETRATIONID`,`PENETRATION_LOCAL_UNIQUE_ID`,`Z_TYPE`,`VERSION`,`APPLY_ORDER`,`IS_DELETED`,`SYNC_STATUS` FROM `Z_PENETRATIONPRODUCTS` WHERE `Z_PENETRATIONID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      // A null key binds NULL and therefore matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // If the key column is absent, the method returns and adds nothing.
      final int _itemKeyIndex = _cursor.getColumnIndex("Z_PENETRATIONID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfZID = _cursor.getColumnIndexOrThrow("Z_ID");
      final int _cursorIndexOfZQUANTITY = _cursor.getColumnIndexOrThrow("Z_QUANTITY");
      final int _cursorIndexOfZNAME = _cursor.getColumnIndexOrThrow("Z_NAME");
      final int _cursorIndexOfZPENETRATIONID = _cursor.getColumnIndexOrThrow("Z_PENETRATIONID");
      final int _cursorIndexOfPENETRATIONLOCALUNIQUEID = _cursor.getColumnIndexOrThrow("PENETRATION_LOCAL_UNIQUE_ID");
      final int _cursorIndexOfZTYPE = _cursor.getColumnIndexOrThrow("Z_TYPE");
      final int _cursorIndexOfVERSION = _cursor.getColumnIndexOrThrow("VERSION");
      final int _cursorIndexOfAPPLYORDER = _cursor.getColumnIndexOrThrow("APPLY_ORDER");
      final int _cursorIndexOfISDELETED = _cursor.getColumnIndexOrThrow("IS_DELETED");
      final int _cursorIndexOfSYNCSTATUS = _cursor.getColumnIndexOrThrow("SYNC_STATUS");
      while(_cursor.moveToNext()) {
        // Rows with a null penetration id are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows are added only to lists whose key is in _map.
        ArrayList<PenetrationProductsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PenetrationProductsEntity _item_1;
          _item_1 = new PenetrationProductsEntity();
          if (_cursor.isNull(_cursorIndexOfZID)) {
            _item_1.penetrationProductsId = null;
          } else {
            _item_1.penetrationProductsId = _cursor.getLong(_cursorIndexOfZID);
          }
          // Quantity keeps null distinct from 0.
          if (_cursor.isNull(_cursorIndexOfZQUANTITY)) {
            _item_1.quantity = null;
          } else {
            _item_1.quantity = _cursor.getLong(_cursorIndexOfZQUANTITY);
          }
          _item_1.name = _cursor.getString(_cursorIndexOfZNAME);
          if (_cursor.isNull(_cursorIndexOfZPENETRATIONID)) {
            _item_1.penetrationId = null;
          } else {
            _item_1.penetrationId = _cursor.getLong(_cursorIndexOfZPENETRATIONID);
          }
          _item_1.penetrationLocalUniqueId = _cursor.getString(_cursorIndexOfPENETRATIONLOCALUNIQUEID);
          _item_1.type = _cursor.getString(_cursorIndexOfZTYPE);
          _item_1.version = _cursor.getLong(_cursorIndexOfVERSION);
          _item_1.applyOrder = _cursor.getLong(_cursorIndexOfAPPLYORDER);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfISDELETED);
          // Any nonzero stored value means deleted.
          _item_1.isDeleted = _tmp != 0;
          _item_1.syncStatus = _cursor.getInt(_cursorIndexOfSYNCSTATUS);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is always closed, even after the early return.
      _cursor.close();
    }
  }
}
