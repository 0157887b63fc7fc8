/*
 * Validates a configuration map of key to string-array values, fills in defaults for missing keys,
 * parses the values into typed fields and then publishes them into static holders and controllers.
 * set() walks the keys in a fixed order and stops at the first key that fails, returning that
 * key's name, or null when every key passes. The static holders are written only at the end of
 * set(), so they are only touched after every check has passed. Every check goes through one
 * six-argument checkPropertyData, which may insert default arrays into the caller's map. After
 * set() has run, the getters expose the parsed layout and password values, and setAlgorithm can
 * overwrite the two algorithm entries in a map.
 */
package property;

import checker.AccessInfoChecker;
import checker.PasswordChecker;

import constant.ConstantHolder;

import controller.AbandonController;
import controller.TextController;

import holder.ClassPathHolder;
import holder.DirectoryHolder;
import holder.OptionHolder;
import holder.PrimaryDataHolder;

import java.util.Map;

import manager.AccessDataManager;

import utility.CharacterManipulator;
import utility.Dispatcher;
import utility.FileOperator;
import utility.Utility;

/**
 * Parses and checks a property map, then publishes its values; an instance is built around one
 * map, and its getters are only meaningful after set() has returned null.
 */
public final class  PropertyDataSetter {

    /**
     * The caller's map itself, not a copy; checkPropertyData puts default arrays into it for
     * missing keys, so the caller sees those defaults afterwards.
     */
    private Map<String, String[]> pmap;
    private int fontHeight;
    /**
     * Always six slots; set() blanks them all before copying the configured titles in.
     */
    private String [] accessTitle = new String[6];
    private int pwseqno;
    private int pwperiod;
    private int [] shellPosition = new int[2];
    private int shellWidth;
    private int shellHeight;
    private int btnWidth;
    private int btnHeight;
    private int txtWidth;
    private int txtHeight;
    private int lblWidth;
    private int lblHeight;
    private int [] listshellPosition  = new int[2];;
    private int listshellWidth;
    private int listshellHeight;
    private int listtxtWidth;
    private int listtxtHeight;
    private int listtblWidth;
    private int listtblHeight;
    private int [] findshellPosition = new int[2];
    private int findshellWidth;
    private int findshellHeight;
    private String startupFilePath;
    private int numberDispatch;
    private int dispatchLoopCount;
    private String publicKeyFilePath;
    private String privateKeyFilePath;
    private String encriptedDataFilePath;
    private String accessinfoOutFilePath;
    private String backupPath;
    private String logPath;
    private String privateKeyMixOption;
    private String phraseOption;
    private int pwMinLength;
    private int pwMinNumberType;
    private int pwMaxNumberDuplicate;
    /**
     * Sized by PasswordChecker.getNumberrules(), while set() fills indexes 0 to 5 from the
     * six-element password_checkoption entry.
     */
    private int [] pwcheckOption = new int[PasswordChecker.getNumberrules()];
    private String hashAlgorithmName;
    private String keyAlgorithmName;
    private int keySize;
    private int maxDataSize;
    private String defaultHiderClasspath;
    private String defaultBackupClasspath;
    private String defaultExchangeClasspath;
    private String userHiderClasspath;
    private String userPhraseClasspath;
    private String userBackupClasspath;
    private int backupMax;
    private int maxTimeInterval;
    private int abandonTimeInterval;

    /**
     * Keeps a reference to the map; nothing is read or checked until set() is called.
     */
    public PropertyDataSetter (Map<String, String[]> pmap) {
        this.pmap = pmap;
    }

    /**
     * Returns the name of the first key that is missing, has the wrong element count, is not an
     * integer where one is required, is zero where zero is rejected, or names a path whose
     * directory is absent; returns null on full success. defaultValue is one six-slot scratch
     * array reused for every key, and only its first lengthArray slots are copied, so values left
     * from an earlier key are never read.
     */
    public String set() throws Exception {

        String mapkey;
        String chkresult;
        String[] defaultValue = new String[6];

        // Example: with no font_height key the map gains {"9"}, which passes the integer and
        // non-zero checks, so fontHeight becomes 9; a configured "0" makes set() return
        // "font_height".
        mapkey = "font_height";
        defaultValue[0] = "9";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.fontHeight = Integer.parseInt(pmap.get(mapkey)[0]);

        mapkey = "accesstitle";
        // No default is given here, so a missing key or a count other than six returns
        // "accesstitle" before any title is copied.
        chkresult = checkPropertyData(mapkey, 6);
        if (chkresult != null) { return chkresult;}
        for (int i = 0; i < this.accessTitle.length; i++) {this.accessTitle[i] = "";}
        String[] pmapval = pmap.get(mapkey);
        if (pmapval != null) {
            for (int i = 0; i < pmapval.length; i++) {
                this.accessTitle[i] = pmapval[i];
            }
        }

        // Optional and unchecked: a missing key or an empty first element leaves 0, and any other
        // value goes straight to parseInt, which throws NumberFormatException out of set() if it
        // is not numeric.
        mapkey = "passwordseqno";
        this.pwseqno = 0;
        if (pmap.get(mapkey) != null) {
            if (!"".equals(pmap.get(mapkey)[0])) {
                this.pwseqno = Integer.parseInt(pmap.get(mapkey)[0]);
            }
        }

        // Same handling as passwordseqno: it defaults to 0 and has no format check.
        mapkey = "passwordperiod";
        this.pwperiod = 0;
        if (pmap.get(mapkey) != null) {
            if (!"".equals(pmap.get(mapkey)[0])) {
                this.pwperiod = Integer.parseInt(pmap.get(mapkey)[0]);
            }
        }

        // Each two-element layout entry follows the same pattern: defaults are inserted when the
        // key is missing, both elements must be non-zero integers, and index 0 goes to the x/width
        // field and index 1 to the y/height field.
        mapkey = "shell_position";
        defaultValue[0] = "200";
        defaultValue[1] = "5";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.shellPosition[0] = Integer.parseInt(pmap.get(mapkey)[0]);
        this.shellPosition[1] = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "shell_size";
        defaultValue[0] = "925";
        defaultValue[1] = "790";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.shellWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.shellHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "button_comp";
        defaultValue[0] = "100";
        defaultValue[1] = "32";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.btnWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.btnHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "text_comp";
        defaultValue[0] = "885";
        defaultValue[1] = "32";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.txtWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.txtHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "label_comp";
        defaultValue[0] = "100";
        defaultValue[1] = "32";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.lblWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.lblHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "listshell_position";
        defaultValue[0] = "100";
        defaultValue[1] = "20";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.listshellPosition[0] = Integer.parseInt(pmap.get(mapkey)[0]);
        this.listshellPosition[1] = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "listshell_size";
        defaultValue[0] = "1230";
        defaultValue[1] = "655";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.listshellWidth= Integer.parseInt(pmap.get(mapkey)[0]);
        this.listshellHeight= Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "findshell_position";
        defaultValue[0] = "100";
        defaultValue[1] = "20";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.findshellPosition[0] = Integer.parseInt(pmap.get(mapkey)[0]);
        this.findshellPosition[1] = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "findshell_size";
        defaultValue[0] = "490";
        defaultValue[1] = "280";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.findshellWidth= Integer.parseInt(pmap.get(mapkey)[0]);
        this.findshellHeight= Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "listtext_comp";
        defaultValue[0] = "1200";
        defaultValue[1] = "32";
        chkresult = checkPropertyData(mapkey,2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.listtxtWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.listtxtHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        mapkey = "listtable_comp";
        defaultValue[0] = "1190";
        defaultValue[1] = "490";
        chkresult = checkPropertyData(mapkey, 2, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.listtblWidth = Integer.parseInt(pmap.get(mapkey)[0]);
        this.listtblHeight = Integer.parseInt(pmap.get(mapkey)[1]);

        // There is no default, so the key must be present with exactly two integers; zeroOption is
        // false here, so zeros are accepted.
        mapkey = "dispatch";
        chkresult = checkPropertyData(mapkey, 2, "int");
        if (chkresult != null) { return chkresult;}
        this.numberDispatch = Integer.parseInt(pmap.get(mapkey)[0]);
        this.dispatchLoopCount = Integer.parseInt(pmap.get(mapkey)[1]);

        // Path keys must be present, have one element and be non-empty; for this key and the other
        // file paths, the directory part taken by getFileDirectory must make isFileDirectoryExist
        // return 1, or the key name is returned.
        mapkey = "startup_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.startupFilePath = pmap.get(mapkey)[0];
        if ("".equals(this.startupFilePath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(FileOperator
                .getFileDirectory(this.startupFilePath))) {
                    return mapkey;
        }

        mapkey = "public_keyfile_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.publicKeyFilePath = pmap.get(mapkey)[0];
        if ("".equals(this.publicKeyFilePath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(FileOperator
                .getFileDirectory(this.publicKeyFilePath))) {
                    return mapkey;
        }

        mapkey = "private_keyfile_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.privateKeyFilePath = pmap.get(mapkey)[0];
        if ("".equals(this.privateKeyFilePath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(FileOperator
                .getFileDirectory(this.privateKeyFilePath))) {
                    return mapkey;
        }

        mapkey = "encripted_data_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.encriptedDataFilePath = pmap.get(mapkey)[0];
        if ("".equals(this.encriptedDataFilePath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(FileOperator
                .getFileDirectory(this.encriptedDataFilePath))) {
                    return mapkey;
        }

        // Only presence, a single element and a non-empty value are checked; the string is not
        // interpreted here.
        mapkey = "key_mixoption";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.privateKeyMixOption = pmap.get(mapkey)[0];
        if ("".equals(this.privateKeyMixOption)) {
            return mapkey;
        }

        mapkey = "phrase_option";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.phraseOption = pmap.get(mapkey)[0];
        if ("".equals(this.phraseOption)) {
            return mapkey;
        }

        // Password limits are kept only in this object's fields and read back through the getters;
        // set() pushes none of them into a holder.
        mapkey = "password_min_length";
        defaultValue[0] = "12";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.pwMinLength = Integer.parseInt (pmap.get(mapkey)[0]);

        mapkey = "password_min_type";
        defaultValue[0] = "2";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.pwMinNumberType = Integer.parseInt (pmap.get(mapkey)[0]);

        mapkey = "password_max_duplicate";
        defaultValue[0] = "2";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.pwMaxNumberDuplicate = Integer.parseInt (pmap.get(mapkey)[0]);

        // zeroOption is false, so each of the six flags may be 0, while a missing key gets six "1"
        // values.
        mapkey = "password_checkoption";
        defaultValue[0] = "1";
        defaultValue[1] = "1";
        defaultValue[2] = "1";
        defaultValue[3] = "1";
        defaultValue[4] = "1";
        defaultValue[5] = "1";
        chkresult = checkPropertyData(mapkey, 6, "int", defaultValue, false);
        if (chkresult != null) { return chkresult;}
        this.pwcheckOption[0] = Integer.parseInt(pmap.get(mapkey)[0]);
        this.pwcheckOption[1] = Integer.parseInt(pmap.get(mapkey)[1]);
        this.pwcheckOption[2] = Integer.parseInt(pmap.get(mapkey)[2]);
        this.pwcheckOption[3] = Integer.parseInt(pmap.get(mapkey)[3]);
        this.pwcheckOption[4] = Integer.parseInt(pmap.get(mapkey)[4]);
        this.pwcheckOption[5] = Integer.parseInt(pmap.get(mapkey)[5]);

        // No type is passed, so any string is accepted; the default applies only when the key is
        // absent, which setAlgorithm can prevent by filling the key in beforehand.
        mapkey = "hash_algorithm_name";
        defaultValue[0] = "SHA3-512";
        chkresult = checkPropertyData(mapkey, 1, defaultValue);
        if (chkresult != null) { return chkresult;}
        this.hashAlgorithmName = pmap.get(mapkey)[0];

        mapkey = "key_algorithm_name";
        defaultValue[0] = "RSA";
        chkresult = checkPropertyData(mapkey, 1, defaultValue);
        if (chkresult != null) { return chkresult;}
        this.keyAlgorithmName = pmap.get(mapkey)[0];

        // key_size and max_data_size must be non-zero integers, with 2048 and 245 inserted when
        // the keys are missing.
        mapkey = "key_size";
        defaultValue[0] = "2048";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.keySize = Integer.parseInt (pmap.get(mapkey)[0]);

        mapkey = "max_data_size";
        defaultValue[0] = "245";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.maxDataSize = Integer.parseInt (pmap.get(mapkey)[0]);

        mapkey = "accessinfo_out_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.accessinfoOutFilePath = pmap.get(mapkey)[0];
        if ("".equals(this.accessinfoOutFilePath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(FileOperator
                .getFileDirectory(this.accessinfoOutFilePath))) {
                    return mapkey;
        }

        // Unlike the file-path keys, backup_path and log_path are checked as directories
        // themselves, without taking the directory part first.
        mapkey = "backup_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.backupPath = pmap.get(mapkey)[0];
        if ("".equals(this.backupPath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(this.backupPath)) {
            return mapkey;
        }

        mapkey = "log_path";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.logPath = pmap.get(mapkey)[0];
        if ("".equals(this.logPath)) {
            return mapkey;
        }
        else if (1 != FileOperator.isFileDirectoryExist(this.logPath)) {
            return mapkey;
        }

        // default_hider_classpath and default_exchange_classpath are required with one element
        // each but may be empty strings, since only presence and length are checked.
        mapkey = "default_hider_classpath";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.defaultHiderClasspath = pmap.get(mapkey)[0];

        // Optional: a missing key leaves the field null, which is still passed to ClassPathHolder
        // below; the same holds for the three user classpaths.
        mapkey = "default_backup_classpath";
        String[] valtemp = pmap.get(mapkey);
        if (valtemp != null) {
            this.defaultBackupClasspath = pmap.get(mapkey)[0];
        }

        mapkey = "default_exchange_classpath";
        chkresult = checkPropertyData(mapkey, 1);
        if (chkresult != null) { return chkresult;}
        this.defaultExchangeClasspath = pmap.get(mapkey)[0];

        mapkey = "user_hider_classpath";
        valtemp = pmap.get(mapkey);
        if (valtemp != null) {
            this.userHiderClasspath = pmap.get(mapkey)[0];
        }

        mapkey = "user_phrase_classpath";
        valtemp = pmap.get(mapkey);
        if (valtemp != null) {
            this.userPhraseClasspath = pmap.get(mapkey)[0];
        }

        mapkey = "user_backup_classpath";
        valtemp = pmap.get(mapkey);
        if (valtemp != null) {
            this.userBackupClasspath = pmap.get(mapkey)[0];
        }

        // The 30 assigned here is always replaced, because the check either fails and returns or
        // inserts "30" for a missing key before parseInt runs.
        mapkey = "backup_max";
        this.backupMax = 30;
        defaultValue[0] = "30";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) {return chkresult;}
        this.backupMax = Integer.parseInt(pmap.get(mapkey)[0]);

        // Example: no max_time_interval key means the map gains {"480"} and maxTimeInterval
        // becomes 480; an entry of "0" returns "max_time_interval".
        mapkey = "max_time_interval";
        defaultValue[0] = "480";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.maxTimeInterval = Integer.parseInt(pmap.get(mapkey)[0]);

        mapkey = "abandon_time_interval";
        defaultValue[0] = "540";
        chkresult = checkPropertyData(mapkey, 1, "int", defaultValue, true);
        if (chkresult != null) { return chkresult;}
        this.abandonTimeInterval = Integer.parseInt(pmap.get(mapkey)[0]);

        // Publishing starts only here, after every key has passed, so an early return leaves the
        // static holders exactly as they were before this call.
        Dispatcher.setNumberDispatch(this.numberDispatch);
        Dispatcher.setDispatchLoopCount(this.dispatchLoopCount);

        PrimaryDataHolder.setHashAlgorithmName(this.hashAlgorithmName);
        PrimaryDataHolder.setKeyAlgorithmName(this.keyAlgorithmName);
        PrimaryDataHolder.setKeySize(this.keySize);
        PrimaryDataHolder.setMaxDataSize(this.maxDataSize);

        OptionHolder.setPrivateKeyMixOption(this.privateKeyMixOption);
        OptionHolder.setPhraseOption(this.phraseOption);

        DirectoryHolder.setPublicKeyFilePath(this.publicKeyFilePath);
        DirectoryHolder.setStartupEncFilePath(this.publicKeyFilePath);
        DirectoryHolder.setPrivateKeyFilePath(this.privateKeyFilePath);
        DirectoryHolder.setEncriptedDataFilePath(this.encriptedDataFilePath);
        DirectoryHolder.setAccessinfoOutFilePath(this.accessinfoOutFilePath);
        DirectoryHolder.setBackupPath(this.backupPath);
        DirectoryHolder.setLogPath(this.logPath);

        ClassPathHolder.setDefaultHiderClasspath(this.defaultHiderClasspath);
        ClassPathHolder.setDefaultBackupClasspath(this.defaultBackupClasspath);
        ClassPathHolder.setDefaultExchangeClasspath(this.defaultExchangeClasspath);
        ClassPathHolder.setUserHiderClasspath(this.userHiderClasspath);
        ClassPathHolder.setUserPhraseClasspath(this.userPhraseClasspath);
        ClassPathHolder.setUserBackupClasspath(this.userBackupClasspath);

        // The titles are handed to TextController before setTitle() is called.
        TextController.setAccessTitle(this.accessTitle);
        TextController.setTitle();

        // The same password sequence number is given to three classes, and the password period to
        // AccessDataManager only.
        TextController.setPwseqno(this.pwseqno);
        AccessInfoChecker.setPwseqno(this.pwseqno);
        AccessDataManager.setPwseqno(this.pwseqno);
        AccessDataManager.setPwperiod(this.pwperiod);

        AbandonController.setAbandonTimeInterval(this.abandonTimeInterval);

        return null;
    }

    /**
     * Presence and length only: with no default, a missing key fails, and the values are not
     * type-checked.
     */
    private String checkPropertyData(String key, int lengthArray) throws Exception {
        return checkPropertyData(key, lengthArray, null, null, null, false);
    }

    /**
     * Inserts defaults for a missing key but checks no type, so any strings pass once the length
     * matches.
     */
    private String checkPropertyData(String key, int lengthArray, String[] defaultValue) throws Exception {
        return checkPropertyData(key, lengthArray, null, null, defaultValue, false);
    }

    /**
     * Type check without defaults or the zero rule: the key must exist, and zeros are allowed.
     */
    private String checkPropertyData(String key, int lengthArray, String type)throws Exception {
        return checkPropertyData(key, lengthArray, type, null, null, false);
    }

    /**
     * The form used for numeric keys: defaults, a type check, and optional rejection of zero.
     */
    private String checkPropertyData(String key, int lengthArray, String type, String[] defaultValue, boolean zeroOption)throws Exception {
        return checkPropertyData(key, lengthArray, type, null, defaultValue, zeroOption);
    }

    /**
     * Returns the key name on the first failure and null when it passes. Steps: fetch, or insert
     * defaults; compare the length unless lengthArray is -1; then check each element as an integer
     * or decimal. Example: "shell_size" mapped to {"925"} fails the length check for 2 and returns
     * "shell_size".
     */
    private String checkPropertyData(String key, int lengthArray, String type, String[] typeArray, String[] defaultValue, boolean zeroOption)throws Exception {

        // A missing key with defaults gets a fresh array of lengthArray copies, which is also put
        // into pmap so that set() can parse pmap.get(key) right after the check.
        String[] dataArray = pmap.get(key);
        if (dataArray == null) {
            if (defaultValue == null) {return key;}
            dataArray = new String[lengthArray];
            for(int i = 0; i < lengthArray; i++) {dataArray[i] = defaultValue[i]; }
            pmap.put(key, dataArray);
        }
        // Also applies to inserted defaults, though those always match because they were created
        // with lengthArray elements.
        if (lengthArray != -1 && lengthArray != dataArray.length) {return key;}

        // No type and no typeArray means presence and length are all that is checked.
        if (type == null && typeArray == null) {return null;}
        // This branch is chosen whenever typeArray is non-null, but it still tests each element
        // against the single type string, not against typeArray.
        if (typeArray != null) {
            for (int i = 0; i < dataArray.length; i++) {
                if ("int".equals(type)) {
                    if (!Utility.checkInteger(dataArray[i])) { return key; }
                    if (zeroOption && Integer.parseInt(dataArray[i]) == 0) {return key;}
                } else if ("float".equals(type)) {
                    if (!Utility.checkBigDecimal(dataArray[i])) { return key; }
                    if (zeroOption && 0F == Float.parseFloat(dataArray[i])) {return key;}
                }
            }
        } else {
            // Integer checks use Utility.checkInteger before parseInt, so parseInt only runs on
            // strings that passed it; decimals use checkBigDecimal and compare the float value
            // with 0.
            if ("int".equals(type)) {
                for (int i = 0; i < dataArray.length; i++) {
                    if (!Utility.checkInteger(dataArray[i])) { return key; }
                    if (zeroOption && Integer.parseInt(dataArray[i]) == 0) {return key;}
                }
            } else if ("float".equals(type)) {
                for (int i = 0; i < dataArray.length; i++) {
                    if (!Utility.checkBigDecimal(dataArray[i])) { return key; }
                    if (zeroOption && 0F == Float.parseFloat(dataArray[i])) {return key;}
                }
            }
        }

        return null;
    }

    /**
     * Writes one-element arrays for "hash_algorithm_name" and "key_algorithm_name" into the given
     * map, replacing existing entries, and stores the same strings in this object's fields. The
     * names come from ConstantHolder values decoded by CharacterManipulator.changeHexCodeToString.
     * If this runs on the map before set(), set() finds both keys present and does not insert its
     * defaults.
     */
    public void setAlgorithm(Map<String, String[]> inpmap) throws Exception {

        this.hashAlgorithmName = CharacterManipulator.changeHexCodeToString(ConstantHolder.getPropertyhash());
        String [] hmapval = new String[1];
        hmapval[0] = this.hashAlgorithmName;
        inpmap.put("hash_algorithm_name", hmapval);

        this.keyAlgorithmName = CharacterManipulator.changeHexCodeToString(ConstantHolder.getPropertykey());
        String [] kmapval = new String[1];
        kmapval[0] = this.keyAlgorithmName;
        inpmap.put("key_algorithm_name", kmapval);
    }

    /**
     * The array getters return the internal arrays themselves, so a caller that writes into one
     * changes what later getters return.
     */
    public int[] getShellPosition() {return shellPosition;}

    public int getShellWidth() {return shellWidth;}

    public int getShellHeight() {return shellHeight;}

    public int getBtnWidth() {return btnWidth;}

    public int getBtnHeight() {return btnHeight;}

    public int getTxtWidth() {return txtWidth;}

    public int getTxtHeight() {return txtHeight;}

    public int getNumberDispatch() {return numberDispatch;}

    public int getDispatchLoopCount() {return dispatchLoopCount;}

    public String getStartupFilePath() {return startupFilePath;}

    public int getFontHeight() {return fontHeight;}

    public int getLblWidth() {return lblWidth;}

    public int getLblHeight() {return lblHeight;}

    public int getPwMinLength() {return pwMinLength;}

    /**
     * The setters only change this object's fields; values already published to the holders by
     * set() stay as they were.
     */
    public void setPwMinLength(int pwMinLength) {this.pwMinLength = pwMinLength;}

    public int getPwMinNumberType() {return pwMinNumberType;}

    public void setPwMinNumberType(int pwMinNumberType) {this.pwMinNumberType = pwMinNumberType;}

    public int getPwMaxNumberDuplicate() {return pwMaxNumberDuplicate;}

    public void setPwMaxNumberDuplicate(int pwMaxNumberDuplicate) {this.pwMaxNumberDuplicate = pwMaxNumberDuplicate;}

    /**
     * Holds the six parsed password_checkoption flags in file order.
     */
    public int[] getPwcheckOption() {return pwcheckOption;}

    public void setPwcheckOption(int[] pwcheckOption) {this.pwcheckOption = pwcheckOption;}

    public int getListshellWidth() {return listshellWidth;}

    public void setListshellWidth(int listshellWidth) {this.listshellWidth = listshellWidth;}

    public int getListshellHeight() {return listshellHeight;}

    public void setListshellHeight(int listshellHeight) {this.listshellHeight = listshellHeight;}

    public int getListtxtWidth() {return listtxtWidth;}

    public void setListtxtWidth(int listtxtWidth) {this.listtxtWidth = listtxtWidth;}

    public int getListtxtHeight() {return listtxtHeight;}

    public void setListtxtHeight(int listtxtHeight) {this.listtxtHeight = listtxtHeight;}

    public int getListtblWidth() {return listtblWidth;}

    public void setListtblWidth(int listtblWidth) {this.listtblWidth = listtblWidth;}

    public int getListtblHeight() {return listtblHeight;}

    public void setListtblHeight(int listtblHeight) {this.listtblHeight = listtblHeight;}

    public void setTxtWidth(int txtWidth) {this.txtWidth = txtWidth;}

    public int[] getListshellPosition() {return listshellPosition;}

    /**
     * Replaces the array reference itself, so later getListshellPosition calls return the caller's
     * array.
     */
    public void setListshellPosition(int[] listshellPosition) {this.listshellPosition = listshellPosition;}

    public String getHashAlgorithmName() {return hashAlgorithmName;}

    /**
     * Changes only the field; PrimaryDataHolder keeps the name that set() published.
     */
    public void setHashAlgorithmName(String hashAlgorithmName) {this.hashAlgorithmName = hashAlgorithmName;}

    public String getKeyAlgorithmName() {return keyAlgorithmName;}

    public void setKeyAlgorithmName(String keyAlgorithmName) {this.keyAlgorithmName = keyAlgorithmName;}

    public int getKeySize() {return keySize;}

    public void setKeySize(int keySize) {this.keySize = keySize;}

    public int getMaxDataSize() {return maxDataSize;}

    public void setMaxDataSize(int maxDataSize) {this.maxDataSize = maxDataSize;}

    public int getBackupMax() {return backupMax;}

    public void setBackupMax(int backupMax) {this.backupMax = backupMax;}

    public int getMaxTimeInterval() {return maxTimeInterval;}

    public void setMaxTimeInterval(int maxTimeInterval) {this.maxTimeInterval = maxTimeInterval;}

    public String[] getAccessTitle() {return accessTitle;}

    /**
     * Replaces the array that set() writes into, so a later set() copies titles into the caller's
     * array and assumes it has at least six slots.
     */
    public void setAccessTitle(String[] accessTitle) {this.accessTitle = accessTitle;}

    public int getPwseqno() {return pwseqno;}

    public void setPwseqno(int pwseqno) {this.pwseqno = pwseqno;}

    public int getPwperiod() {return pwperiod;}

    public void setPwperiod(int pwperiod) {this.pwperiod = pwperiod;}

    public int[] getFindshellPosition() {return findshellPosition;}

    public void setFindshellPosition(int[] findshellPosition) {this.findshellPosition = findshellPosition;}

    public int getFindshellWidth() {return findshellWidth;}

    public void setFindshellWidth(int findshellWidth) {this.findshellWidth = findshellWidth;}

    public int getFindshellHeight() {return findshellHeight;}

    public void setFindshellHeight(int findshellHeight) {this.findshellHeight = findshellHeight;}

    public String getDefaultExchangeClasspath() {return defaultExchangeClasspath;}

    public void setDefaultExchangeClasspath(String defaultExchangeClasspath) {this.defaultExchangeClasspath = defaultExchangeClasspath;}

    public int getAbandonTimeInterval() {return abandonTimeInterval;}

    public void setAbandonTimeInterval(int abandonTimeInterval) {this.abandonTimeInterval = abandonTimeInterval;}

}
