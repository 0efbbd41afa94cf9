/*
 * Declares the app's Room database: twenty entity tables, the converters applied to their columns,
 * and abstract DAO getters, including some not tied to a single entity, that Room implements in
 * generated code. getAppDatabase builds one shared instance on first call from the application
 * context, attaching the migrations from DatabaseMigrations, and later calls return that same
 * object. Main-thread queries are allowed, so DAO calls made from UI code do not throw.
 */
package com.landalia.mobile.fdm.db.v2;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.dao.ApprovalDAO;
import com.landalia.mobile.fdm.db.v2.dao.AttributeValuesDAO;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalAttributeDAO;
import com.landalia.mobile.fdm.db.v2.dao.ConditionalValuesDAO;
import com.landalia.mobile.fdm.db.v2.dao.DeleteProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.FloorPlanDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyAuditDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyChildDAO;
import com.landalia.mobile.fdm.db.v2.dao.HierarchyDAO;
import com.landalia.mobile.fdm.db.v2.dao.ItemAuditLogEntityDAO;
import com.landalia.mobile.fdm.db.v2.dao.NotDeletedResourcesDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationAttributeDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationImageDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationProductsDAO;
import com.landalia.mobile.fdm.db.v2.dao.PenetrationStandardAttributesDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProductsDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProjectCheckOutDAO;
import com.landalia.mobile.fdm.db.v2.dao.ProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.PullProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.SavePenetrationDAO;
import com.landalia.mobile.fdm.db.v2.dao.SubProjectDAO;
import com.landalia.mobile.fdm.db.v2.dao.TransactionDAO;
import com.landalia.mobile.fdm.db.v2.entity.ApprovalEntity;
import com.landalia.mobile.fdm.db.v2.entity.AttributeValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.ConditionalValueEntity;
import com.landalia.mobile.fdm.db.v2.entity.FloorPlanEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyAuditEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyChildEntity;
import com.landalia.mobile.fdm.db.v2.entity.HierarchyEntity;
import com.landalia.mobile.fdm.db.v2.entity.ItemAuditLogEntity;
import com.landalia.mobile.fdm.db.v2.entity.NotDeletedResource;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationAttributeEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationStandardAttributesEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProductsEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectCheckOutEntity;
import com.landalia.mobile.fdm.db.v2.entity.ProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.SubProjectEntity;
import com.landalia.mobile.fdm.db.v2.entity.TransactionEntity;

/**
 * With exportSchema true, Room writes each version's schema to JSON at build time when a schema
 * location is configured.
 */
@Database(entities = { HierarchyEntity.class, ApprovalEntity.class, FloorPlanEntity.class,
        PenetrationStandardAttributesEntity.class, ProductsEntity.class, ProjectEntity.class,
        HierarchyAuditEntity.class, ItemAuditLogEntity.class, PenetrationEntity.class,
        PenetrationAttributeEntity.class, PenetrationImageEntity.class, PenetrationProductsEntity.class,
        ProjectCheckOutEntity.class, SubProjectEntity.class, HierarchyChildEntity.class, NotDeletedResource.class,
        AttributeValueEntity.class, ConditionalAttributeEntity.class, ConditionalValueEntity.class, TransactionEntity.class }, version = AppDatabase.DB_VERSION, exportSchema = true)
@TypeConverters({ Converters.class })
public abstract class AppDatabase extends RoomDatabase {
	// Raising this number needs a matching migration in DatabaseMigrations; without one Room
	// throws on opening an older database, since no destructive fallback is set on the builder.
	public static final int DB_VERSION = 246;

	public static String DATABASE_NAME = "LandaliaFDMDatabase.db";
	// The -shm and -wal names are SQLite's write-ahead-log side files beside the main file, so
	// code that copies or removes the database can find all three.
	public static String DATABASE_AUX1_NAME = "LandaliaFDMDatabase.db-shm";
	public static String DATABASE_AUX2_NAME = "LandaliaFDMDatabase.db-wal";

	// Held for the life of the process; only getAppDatabase writes it.
	private static AppDatabase INSTANCE;

	// Synchronized on the class so two threads calling at once cannot each build a database.
	public static synchronized AppDatabase getAppDatabase() {
		if (INSTANCE == null) {
			// Uses the application context, so the shared instance does not keep an activity
			// alive.
			INSTANCE = Room.databaseBuilder(LandaliaApplication.getAppContext(), AppDatabase.class, DATABASE_NAME)
					.addMigrations(DatabaseMigrations.getMigrations()).allowMainThreadQueries().build();
		}
		return INSTANCE;
	}

	// Room generates the implementation of each abstract DAO getter.
	public abstract HierarchyDAO hierarchyDAO();

	public abstract ApprovalDAO approvalDAO();

	public abstract FloorPlanDAO floorPlanDAO();

	public abstract PenetrationStandardAttributesDAO penetrationStandardAttributesDAO();

	public abstract ProductsDAO productsDAO();

	public abstract ProjectDAO projectDAO();

	public abstract HierarchyAuditDAO hierarchyAuditDAO();

	public abstract ItemAuditLogEntityDAO itemAuditLogEntityDAO();

	public abstract PenetrationDAO penetrationDAO();

	public abstract PenetrationAttributeDAO penetrationAttributeDAO();

	public abstract PenetrationImageDAO penetrationImageDAO();

	public abstract PenetrationProductsDAO penetrationProductsDAO();

	public abstract ProjectCheckOutDAO projectCheckOutDAO();

	public abstract DeleteProjectDAO deleteProjectDAO();

	public abstract PullProjectDAO pullProjectDAO();

	public abstract SavePenetrationDAO savePenetrationDAO();

	public abstract SubProjectDAO subProjectDAO();

	public abstract HierarchyChildDAO hierarchyChildDAO();

	public abstract NotDeletedResourcesDAO notDeletedResourcesDAO();

	public abstract AttributeValuesDAO attributeValuesDAO();

	public abstract ConditionalAttributeDAO conditionalAttributeDAO();

	public abstract ConditionalValuesDAO conditionalValuesDAO();

	public abstract TransactionDAO transactionDAO();
}
