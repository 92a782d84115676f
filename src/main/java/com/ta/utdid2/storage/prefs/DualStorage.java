/*
 * Keeps one preference set in two places, the app's private SharedPreferences and a store opened
 * from a directory under external storage, and keeps the two in step. The constructor reads each
 * side's timestamp, copies the whole content in one direction by the localPrimary rule, and may
 * stamp a fresh "t2" time. putString and remove stage each change on both editors, and getString
 * reads local first. Changes reach storage only through commit, which writes both sides and
 * reopens the stores.
 */
package com.ta.utdid2.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;
import com.ta.utdid2.b.a.b;
import com.ta.utdid2.b.a.d;

import java.io.File;
import java.util.Map;

/**
 * 本地存储和外部存储的管理器
 * 
 *
 */
public class DualStorage {

    /**目录名**/
	private String dirName = "";
    /**存储文件名**/
	private String prefName = "";

    @SuppressWarnings("unused")
	private boolean initFlag = false;
    /**外部存储状态—可读? **/
    private boolean storageReadable = false;
    /**外部存储状态—可写?**/
    private boolean storageWritable = false;

    /**本地SharedPreferences管理**/
    private SharedPreferences localPrefs = null;
    /**外部SharedPreferences管理**/
    private b externalPrefs =null;
    /**本地SharedPreferences存储操作通道**/
    private SharedPreferences.Editor localEditor = null;
    /**外部SharedPreferences存储操作通道**/
    private b.a externalEditor = null;

    private Context mContext = null;
    /**外部SharedPreferences访问类**/
    private d externalStorage = null;

    /**
     * Selects the sync rule: false compares the "t" stamps written by commit, and true compares
     * the "t2" stamps. It also sets the copy direction when commit opens external storage for the
     * first time.
     */
    private boolean localPrimary = false;

    public DualStorage(Context ctx, String dirName, String prefName, boolean mode, boolean localPrimary) {
        // Both stay 0 when a side cannot be read, which matters to the stamping test at the end of
        // the constructor.
        long localCt = 0, externalCt = 0;

        this.initFlag = mode;
        this.localPrimary = localPrimary;

        this.prefName = prefName;
        this.dirName = dirName;

        mContext = ctx;

        if (mContext != null) {
        	/**打开内部存储**/
            this.localPrefs = this.mContext.getSharedPreferences(prefName, 0);
            // "t" holds the time of the last commit made with localPrimary false.
            localCt = this.localPrefs.getLong("t", 0);
        }
        
        String state = null;
        try {
            // A failure is printed and leaves state null for the check below.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!f.isEmpty(state)) {
        	/**外部存储可读或可写**/
            if (state.equals(Environment.MEDIA_MOUNTED)) {
            	/**外部存储同时可读可写**/
                this.storageWritable = true;
                this.storageReadable = true;
            } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            	/**外部存储仅可读**/
                this.storageReadable = true;
                this.storageWritable = false;
            } else {
            	/**外部存储既不可读也不可写**/
                this.storageWritable = false;
                this.storageReadable = false;
            }
        } else {
            this.storageWritable = false;
            this.storageReadable = false;
        }

        // External storage is opened only when it is at least readable, a context exists and
        // f.isEmpty does not reject dirName. Otherwise externalPrefs stays null and the object
        // works on local storage alone.
        if ((this.storageReadable || this.storageWritable) && (mContext != null) && !f.isEmpty(dirName)) {
        	/**打开外部存储**/
            this.externalStorage = (openStorage(dirName));
            if (this.externalStorage != null) {
                boolean externalLoaded = false;
                // An exception while opening or reading the external store leaves externalLoaded
                // false, which skips syncing.
                try {
                	/**获取外部存储数据**/
                    this.externalPrefs = this.externalStorage.a(prefName, 0);
                    externalCt = this.externalPrefs.getLong("t", 0);
                    externalLoaded = true;
                } catch (Exception e) {
                }

                if (externalLoaded) {
                    try {
                    	/**同步本地和外部存储**/
                        if (!this.localPrimary) {
                            // The newer "t" wins and overwrites the other side completely; a tie
                            // copies local out. For example, local 5000 and external 3000 copy
                            // local to external. The side copied to is reopened so the field
                            // reflects the written data.
                            if (localCt > externalCt) {
                                copyToExternal(this.localPrefs, this.externalPrefs);
                                this.externalPrefs = this.externalStorage.a(prefName, 0);
                            } else if (localCt < externalCt) {
                                copyToLocal(this.externalPrefs, this.localPrefs);
                                this.localPrefs = this.mContext.getSharedPreferences(prefName, 0);
                            } else if (localCt == externalCt) {
                                copyToExternal(this.localPrefs, this.externalPrefs);
                                this.externalPrefs = this.externalStorage.a(prefName, 0);
                            }
                        } else {
                        	/**按"t2"时间同步,之后的比较也使用"t2"时间**/
                            localCt = this.localPrefs.getLong("t2", 0);
                            try {
                                externalCt = this.externalPrefs.getLong("t2", 0);
                                if ((localCt < externalCt) && (localCt > 0)) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStorage.a(prefName, 0);
                                } else if ((localCt > externalCt) && (externalCt > 0)) {
                                    copyToLocal(this.externalPrefs, this.localPrefs);
                                    this.localPrefs = this.mContext.getSharedPreferences(prefName, 0);
                                } else if ((localCt == 0) && (externalCt > 0)) {
                                    copyToLocal(this.externalPrefs, this.localPrefs);
                                    this.localPrefs = this.mContext.getSharedPreferences(prefName, 0);
                                } else if ((externalCt == 0) && (localCt > 0)) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStorage.a(prefName, 0);
                                } else if (localCt == externalCt) {
                                    copyToExternal(this.localPrefs, this.externalPrefs);
                                    this.externalPrefs = this.externalStorage.a(prefName, 0);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // localCt and externalCt still hold the values read before any copy. With localPrimary
        // false, stamps that differ or are both zero cause the current time to be written as "t2"
        // on both sides. With localPrimary true, this happens only when both "t2" values were
        // zero.
        if ((localCt != externalCt) || ((localCt == 0) && (externalCt == 0))) {
            long curTime = System.currentTimeMillis();
            if (!this.localPrimary || ((this.localPrimary) && (localCt == 0) && (externalCt == 0))) {
                if (this.localPrefs != null) {
                	/**本地**/
                    SharedPreferences.Editor op = this.localPrefs.edit();
                    op.putLong("t2", curTime);
                    op.commit();
                }
                // External write failures are swallowed, so construction still completes with
                // local storage.
                try {
                    if (this.externalPrefs != null) {
                    	/**外部**/
                        b.a op = this.externalPrefs.a();
                        op.a("t2", curTime);
                        op.commit();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

	/**
	 * Besides returning the handle, stores it in externalStorage, which commit later uses to
	 * reload the external store.
	 */
	private d openStorage(String dirName) {
        File storageDir = getStorageDir(dirName);
        if (storageDir != null) {
        	/**初始化外部存储管理类**/
        	externalStorage = new d(storageDir.getAbsolutePath());
        	return externalStorage;
        }
        return null;
    }

    private File getStorageDir(String dirName) {
        File extDir = Environment.getExternalStorageDirectory();
        if (extDir != null) {
        	/**Dir+DirName**/
            File appExtDir = new File(String.format("%s%s%s", new Object[]{extDir.getAbsolutePath(), File.separator, dirName}));
            if (!appExtDir.exists()) {
            	/**创建目录**/
                appExtDir.mkdirs();
            }
            return appExtDir;
        }
        return null;
    }

    @SuppressWarnings("deprecation")
	private void copyToExternal(SharedPreferences localPrefs, b externalPrefs) {
        if ((localPrefs == null) || (externalPrefs == null)) {
            return;
        }

        b.a op = externalPrefs.a();
        if (op == null) {
            return;
        }
        
        op.b();
        
        // Only String, Integer, Long, Float and Boolean values are copied; any other type, such as
        // a string set, is not carried over.
        for (Map.Entry<String, ?> entry : localPrefs.getAll().entrySet()) {
            String key = entry.getKey();
            
            Object value = entry.getValue();
            if ((value instanceof String)) {
            	op.a(key, (String) value);
            } else if ((value instanceof Integer)) {
            	op.a(key, ((Integer) value).intValue());
            } else if ((value instanceof Long)) {
            	op.a(key, ((Long) value).longValue());
            } else if ((value instanceof Float)) {
                float f = ((Float) value).floatValue();
            	op.a(key, f);
            } else if ((value instanceof Boolean)) {
                boolean b = ((Boolean) value).booleanValue();
            	op.a(key, b);
            }
        }
        // One commit writes the whole batch, including the source's "t" and "t2" keys, so both
        // sides end up with the same stamps.
        op.commit();
    }
    
    private void copyToLocal(b externalPrefs, SharedPreferences localPrefs) {
        if ((externalPrefs == null) || (localPrefs == null)) {
            return;
        }
        SharedPreferences.Editor op = localPrefs.edit();
        if (op == null) {
            return;
        }
        // Clearing first leaves local holding exactly the external entries of the five supported
        // types, and keys that existed only locally are lost.
        op.clear();

        for (Map.Entry entry : externalPrefs.getAll().entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if ((value instanceof String)) {
                op.putString(key, (String) value);
            } else if ((value instanceof Integer)) {
                op.putInt(key, ((Integer) value).intValue());
            } else if ((value instanceof Long)) {
                op.putLong(key, ((Long) value).longValue());
            } else if ((value instanceof Float)) {
                op.putFloat(key, ((Float) value).floatValue());
            } else if ((value instanceof Boolean)) {
                op.putBoolean(key, ((Boolean) value).booleanValue());
            }
        }
        op.commit();
    }

    private void prepareEditors() {
        // Editors are created once and reused, so changes from several putString or remove calls
        // accumulate until commit. The external editor exists only if storage was writable at
        // construction.
        if ((this.localEditor == null) && (this.localPrefs != null)) {
        	this.localEditor = this.localPrefs.edit();
        }
        if ((this.storageWritable) && (this.externalEditor == null) && (this.externalPrefs != null)) {
        	this.externalEditor = this.externalPrefs.a();
        }
        syncExternal();
    }

    private boolean syncExternal() {
        boolean ret = false;
        if (this.externalPrefs != null) {
            // When the external store's a_5() check returns false, pending edits are flushed
            // through commit() at once, before the caller's own change is staged or read.
            ret = this.externalPrefs.a_5();
            if (!ret) {
                commit();
            }
        }
        return ret;
    }

    public boolean commit() {
        long curTime = System.currentTimeMillis();

        boolean ret = true;
        if (this.localEditor != null) {
            // The "t" stamp is added to the pending local changes only when localPrimary is false;
            // the constructor's "t" comparison reads it back.
            if (!this.localPrimary) {
                if (this.localPrefs != null) {
                	this.localEditor.putLong("t", curTime);
                }
            }
            // A failed local commit makes the result false, but the external side is still
            // attempted.
            if (!this.localEditor.commit()) {
                ret = false;
            }
        }

        if ((this.localPrefs != null) && (this.mContext != null)) {
            this.localPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
        }

        String state = null;
        try{
            state = Environment.getExternalStorageState();
        }catch (Exception e) {
        	e.printStackTrace();
		}
        if (!f.isEmpty(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // When external storage was not open before, it is opened now and filled from one
                // side by the localPrimary rule: local is copied out when false, and external is
                // copied in when true.
                if (this.externalPrefs == null) {
                	/**新建或读取外部存储文件**/
                    d hand = openStorage(this.dirName);
                    if (hand != null) {
                    	/**获取外部存储到externalPrefs**/
                        this.externalPrefs = hand.a(this.prefName, 0);
                        if (!this.localPrimary) {
                        	/**拷贝到外部**/
                            copyToExternal(this.localPrefs, this.externalPrefs);
                        } else {
                        	/**用外部存储覆盖本地**/
                            copyToLocal(this.externalPrefs, this.localPrefs);
                        }
                        this.externalEditor = this.externalPrefs.a();
                    }
                } else if (this.externalEditor != null) {
                    if (!this.externalEditor.commit()) {
                        ret = false;
                    }
                }
            }
            // Reopens the external store after a write, and also when it is only readable, so
            // later reads use the file's current content.
            if (state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && (this.externalPrefs != null))) {
                try {
                    if (this.externalStorage != null) {
                    	/**重新读取外部存储**/
                    	this.externalPrefs = this.externalStorage.a(this.prefName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        return ret;
    }

    /**
     * Local wins when f.isEmpty(value) is false. Otherwise the external value is returned, or the
     * local result if no external store is open. A missing key yields the default "" from either
     * side.
     */
    public String getString(String key) {
        String value = "";
        syncExternal();
        if (this.localPrefs != null) {
        	/**先读取本地存储**/
            value = this.localPrefs.getString(key, "");
            if (!f.isEmpty(value)) {
                return value;
            }
        }
        if (this.externalPrefs != null) {
        	/**读取外部存储**/
            value = this.externalPrefs.getString(key, "");
        }
        return value;
    }

    public void putString(String key, String value) {
        if (f.isEmpty(key)) {
            return;
        }
        // "t" is reserved for the commit timestamp, so callers cannot overwrite it. The value is
        // only staged until commit runs.
        if (key.equals("t")) {
            return;
        }
        prepareEditors();
        if (this.localEditor != null) {
        	this.localEditor.putString(key, value);
        }
        if (this.externalEditor != null) {
        	this.externalEditor.a(key, value);
        }
    }

    public void remove(String key) {
        if (f.isEmpty(key)) {
            return;
        }
        // Same guards as putString; the removal is staged on both editors and takes effect only at
        // commit.
        if (key.equals("t")) {
        	return;
        }
        prepareEditors();
        if (this.localEditor != null) {
        	this.localEditor.remove(key);
        }
        if (this.externalEditor != null) {
        	this.externalEditor.a(key);
        }
    }
}
