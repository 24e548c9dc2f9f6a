/*
 * Opens one shared SQLite database lazily and brings its schema to the requested version.
 * getWritableDatabase locks the helper and calls getDatabaseLocked, which reuses an open handle or
 * opens the file and runs onConfigure. When the stored version differs, it then runs onCreate,
 * onUpgrade or onDowngrade inside one transaction and sets the version; onOpen follows. A flag
 * rejects reentrant opening or closing from those callbacks, and close discards the handle so the
 * next call reopens it.
 */
package com.dorvezo.reader.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public abstract class SQLiteOpenFixedHelper {
    private static final String TAG = "SQLiteOpenFixedHelper";

    private final Context mContext;
    private final String mName;
    private final int mNewVersion;
    private final DatabaseErrorHandler mErrorHandler;

    private SQLiteDatabase mDatabase;
    private boolean mIsInitializing;
    private boolean mEnableWriteAheadLogging;
    private final SQLiteDatabase.CursorFactory mFactory;

    public SQLiteOpenFixedHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    public SQLiteOpenFixedHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            DatabaseErrorHandler errorHandler) {
        // SQLite's user version 0 marks a new database, so the target version must be at least 1.
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        mContext = context;
        mName = name;
        mFactory = factory;
        mNewVersion = version;
        mErrorHandler = errorHandler;
    }

    public String getDatabaseName() {
        return mName;
    }

    /**
     * Applies the change at once to an open writable handle; otherwise it is only recorded and
     * used as an open flag next time.
     */
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this) {
            if (mEnableWriteAheadLogging != enabled) {
                if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
                    if (enabled) {
                        mDatabase.enableWriteAheadLogging();
                    } else {
                        mDatabase.disableWriteAheadLogging();
                    }
                }
                mEnableWriteAheadLogging = enabled;
            }
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        synchronized (this) {
            return getDatabaseLocked();
        }
    }

    @SuppressLint("Recycle")
    private SQLiteDatabase getDatabaseLocked() {
        // A closed handle is dropped so it is reopened below.
        if (mDatabase != null) {
            if (!mDatabase.isOpen()) {
                mDatabase = null;
            } else if (!mDatabase.isReadOnly()) {
                return mDatabase;
            }
        }

        // Synchronized locks are reentrant, so a callback calling getWritableDatabase on the same
        // thread reaches here and is stopped.
        if (mIsInitializing) {
            throw new IllegalStateException("getDatabase called recursively");
        }

        SQLiteDatabase db = mDatabase;

        try {
            mIsInitializing = true;

            if (db != null || mName != null) {
                if (db == null) {
                    try {
                        // CREATE_IF_NECESSARY creates the file under the app's database directory
                        // on first use.
                        db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mName).getPath(), mFactory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS | (mEnableWriteAheadLogging ? SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING : 0), mErrorHandler);
                    } catch (SQLiteException ex) {
                        throw ex;
                    }
                }
            } else {
                // With no name, the database lives in memory only.
                db = SQLiteDatabase.create(null);
            }

            onConfigure(db);

            final int version = db.getVersion();
            // Version 0 means the file was just created; the schema work and the new version
            // commit together, so a throw leaves the old version and the next open retries.
            if (version != mNewVersion) {
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        if (version > mNewVersion) {
                            onDowngrade(db, version, mNewVersion);
                        } else {
                            onUpgrade(db, version, mNewVersion);
                        }
                    }
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }

            onOpen(db);

            mDatabase = db;
            return db;
        } finally {
            // On failure mDatabase still holds its old value, so the new handle differs from it
            // and is closed; on success it is kept.
            mIsInitializing = false;
            // close a database that was opened but never stored because setup failed
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    /**
     * Throws if called from a setup callback on the thread doing initialization.
     */
    public synchronized void close() {
        if (mIsInitializing) {
            throw new IllegalStateException("Closed during initialization");
        }

        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /**
     * The default refuses downgrades; the exception rolls back the transaction and reaches the
     * caller of getWritableDatabase.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onConfigure(SQLiteDatabase db) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public void onOpen(SQLiteDatabase db) {
    }

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
