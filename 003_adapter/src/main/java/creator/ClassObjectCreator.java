/*
 * Loads implementation classes by name at run time and instantiates them through reflection,
 * handing them back typed as one of the default or user interfaces. Each getter first calls its
 * matching existence check, which tries Class.forName on the same name source, then loads the
 * class again, takes its public no-argument constructor and casts a new instance. Class names come
 * from ClassPathHolder, except for the property encrypter, whose name comes from ConstantHolder.
 * Any Exception along the way is swallowed and ends as a null return, so callers must check for
 * null. No state is kept, and every successful call builds a new instance.
 */
package creator;

import constant.ConstantHolder;

import deflt.IDefaultBackupper;
import deflt.IDefaultHider;
import deflt.IDefaultStringEncrypter;

import holder.ClassPathHolder;

import java.lang.reflect.Constructor;

import user.IUserBackupper;
import user.IUserHider;
import user.IUserPhrase;

/**
 * 外部定義のクラスのインスタンスを生成するためのユーティリティクラス<br>
 */
public final class ClassObjectCreator {
	
	/**
	 * デフォルト用暗号ファイル保存クラスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IDefaultHider デフォルト用暗号ファイル保存インターフェイス
	 */
	public static IDefaultHider getDefaultHiderObject() {
		// Stays null when the existence check fails or any step below throws, so null is the
		// single signal for both cases.
		IDefaultHider defaultHider = null;
		try {
			// A missing class returns null here before any constructor lookup is attempted.
			if( !checkExistenceOfHiderForDefault() ) return defaultHider;
			Class<?> defaultClass = Class.forName(ClassPathHolder.getDefaultHiderClasspath());
			// getConstructor() finds only a public constructor with no parameters; a class without
			// one raises NoSuchMethodException, which the catch turns into a null result.
			Constructor<?> constructor = defaultClass.getConstructor();
			// If the loaded class does not implement IDefaultHider, the cast throws
			// ClassCastException, which is also caught, so the method returns null rather than
			// failing.
			defaultHider = (IDefaultHider) constructor.newInstance();
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return defaultHider;
	}
	
	/**
	 * デフォルト用暗号ファイル保存クラスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfHiderForDefault() {
		// Becomes true only when Class.forName returns normally; a ClassNotFoundException leaves
		// it false.
		boolean checkResult = false;
		try {
			// Class.forName with one argument also initializes the class, so static initializers
			// run during this check, and only once for the later load in the getter.
			Class.forName(ClassPathHolder.getDefaultHiderClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * デフォルト用バックアップクラスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IDefaultBackupper デフォルト用バックアップインターフェイス
	 */
	public static IDefaultBackupper getDefaultBackupObject() {
		IDefaultBackupper defaultBackupper = null;
    	try {
    		// Same flow as the hider getter: a false check returns null, and constructor or cast
    		// failures end in the catch with null.
    		if( !checkExistenceOfBackupForDefault() ) return defaultBackupper;
    		Class<?> defaultClass = Class.forName(ClassPathHolder.getDefaultBackupClasspath());
    		Constructor<?> constructor = defaultClass.getConstructor();
    		defaultBackupper = (IDefaultBackupper) constructor.newInstance();
    	} catch(Exception e) {
    		// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
    	}
		return defaultBackupper;
	}
	
	/**
	 * デフォルト用バックアップクラスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfBackupForDefault() {
		// True only when the class named by getDefaultBackupClasspath() can be loaded.
		boolean checkResult = false;
		try {
			Class.forName(ClassPathHolder.getDefaultBackupClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * デフォルト用交換用インターフェイスを呼び出すメソッド(プロパティ暗号化用)<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IDefaultStringEncrypter デフォルト用交換用インターフェイス
	 */
	public static IDefaultStringEncrypter getDefaultExchangeObjectForProperty() {
		// Null unless the class named in ConstantHolder loads, has a public no-argument
		// constructor and implements IDefaultStringEncrypter.
		IDefaultStringEncrypter defaultEncrypter = null;
		try {
			if( !checkExistenceOfExchangeForDefaultForProperty() ) return defaultEncrypter;
			// The name comes from ConstantHolder, not ClassPathHolder, so this and
			// getDefaultExchangeObject can return different classes for the same interface.
			Class<?> defaultClass = Class.forName(ConstantHolder.getPropertyclspath());
			Constructor<?> constructor = defaultClass.getConstructor();
			defaultEncrypter = (IDefaultStringEncrypter) constructor.newInstance();
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return defaultEncrypter;
	}
	
	/**
	 * デフォルト用交換用インターフェイスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfExchangeForDefaultForProperty() {
		// Must read the same name source as getDefaultExchangeObjectForProperty, otherwise the
		// check and the load could disagree.
		boolean checkResult = false;
		try {
			Class.forName(ConstantHolder.getPropertyclspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * デフォルト用交換用インターフェイスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IDefaultStringEncrypter デフォルト用交換用インターフェイス
	 */
	public static IDefaultStringEncrypter getDefaultExchangeObject() {
		IDefaultStringEncrypter defaultEncrypter = null;
		try {
			if( !checkExistenceOfExchangeForDefault() ) return defaultEncrypter;
			// The name comes from ClassPathHolder; the property variant above reads ConstantHolder
			// instead.
			Class<?> defaultClass = Class.forName(ClassPathHolder.getDefaultExchangeClasspath());
			Constructor<?> constructor = defaultClass.getConstructor();
			defaultEncrypter = (IDefaultStringEncrypter) constructor.newInstance();
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return defaultEncrypter;
	}
	
	/**
	 * デフォルト用交換用インターフェイスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfExchangeForDefault() {
		boolean checkResult = false;
		try {
			Class.forName(ClassPathHolder.getDefaultExchangeClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * ユーザ用暗号ファイル保存クラスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IUserHider ユーザ用暗号ファイル保存クラスインターフェイス
	 */
	public static IUserHider getUserHiderObject() {
		// Null is returned when no user hider class is present or it cannot be instantiated and
		// cast.
		IUserHider userHider = null;
		try {
			if( !checkExistenceOfHiderForUser() ) return userHider;
			// The user-side name comes from ClassPathHolder, like the default-side ones.
			Class<?> userClass = Class.forName(ClassPathHolder.getUserHiderClasspath());
			Constructor<?> constructor = userClass.getConstructor();
			userHider = (IUserHider) constructor.newInstance();
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return userHider;
	}
	
	/**
	 * ユーザ用暗号ファイル保存クラスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfHiderForUser() {
		boolean checkResult = false;
		try {
			Class.forName(ClassPathHolder.getUserHiderClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * ユーザ用パスフレーズクラスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IUserPhrase ユーザ用パスフレーズクラスインターフェイス
	 */
	public static IUserPhrase getUserPhraseObject() {
		// Null covers both a missing phrase class and any reflection or cast failure.
		IUserPhrase userPhrase = null;
		try {
			if( !checkExistenceOfPhrase() ) return userPhrase;
			Class<?> userClass = Class.forName(ClassPathHolder.getUserPhraseClasspath());
			Constructor<?> constructor = userClass.getConstructor();
			userPhrase = (IUserPhrase) constructor.newInstance();
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return userPhrase;
	}
	
	/**
	 * ユーザ用パスフレーズクラスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfPhrase() {
		boolean checkResult = false;
		try {
			Class.forName(ClassPathHolder.getUserPhraseClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}
	
	/**
	 * ユーザ用バックアップクラスを呼び出すメソッド<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * リフレクションを用いてインターフェイスを親とするインスタンスを生成、返します。<br>
	 * @return IUserBackupper ユーザ用バックアップクラスのインターフェイス
	 */
	public static IUserBackupper getUserBackupObject() {
		// Same check, load, construct and cast sequence as the other getters; any exception ends
		// as null.
		IUserBackupper userBackupper = null;
    	try {
    		if( !checkExistenceOfBackup() ) return userBackupper;
    		Class<?> userClass = Class.forName(ClassPathHolder.getUserBackupClasspath());
    		Constructor<?> constructor = userClass.getConstructor();
    		userBackupper = (IUserBackupper) constructor.newInstance();
    	} catch(Exception e) {
    		// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
    	}
		return userBackupper;
	}
	
	/**
	 * ユーザ用バックアップクラスが存在するかを調査します。<br>
	 * 既定のクラスパスにあるクラスをロードします。<br>
	 * @return boolean true：存在する、false：存在しない
	 */
	public static boolean checkExistenceOfBackup() {
		// Reads getUserBackupClasspath(), the same name that getUserBackupObject loads.
		boolean checkResult = false;
		try {
			Class.forName(ClassPathHolder.getUserBackupClasspath());
			checkResult = true;
		} catch(Exception e) {
			// 例外が生じても具体的な処理はしないのでcatch節のコードはありません。
		}
		return checkResult;
	}

}
