package key;

import controller.ButtonController;
import controller.TextController;

import deflt.IDefaultHider;

import executer.UserClassObjectExecuter;

import helper.KeyProcessingHelper;

import holder.DirectoryHolder;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import user.IUserHider;

import utility.CharacterManipulator;
import utility.FileOperator;

/**
 * Get private key for encription or decription<br>
 */
public class KeyHandler{


    /** Public key bytes and unmixed private key bytes. */
    private byte[] publicKeyBytes, privateKeyBytes;

    /** Length of the original (unmixed) private key byte array. */
    private int unmixPrivateKeyByteLength;

    /** Private MDK pair key is mixed by hash value. save hash value*/
    private String hashPhrase, hashAlgorithmName;

    /** Private MDK pair key is mixed by DKHU setting*/
    private String privateKeyMixOption;

    /** Default key and Hider interface object(initial). */
    private IDefaultHider dkhobj;

    /** User key and Hider interface object(initial). */
    private IUserHider ukhobj;

    /** Public and private key file paths. */
    private String[] keyFilepath = new String[2];


    /**
     * Fields are filled through the setters. Restoring needs dkhobj, or ukhobj with the user
     * decryption box ticked. Writing needs publicKeyBytes, privateKeyBytes and a mix option.
     */
    public KeyHandler(){


    }



    /**************************************************
     *@MethodName : createPrivateKeyFromBinaryFile
     *@Function   : Create private key from binary key file
     *@Description: 
     *@Parameter  : KeyFactory
     *@return     : PrivateKey.
     ***************************************************/
    public PrivateKey createPrivateKeyFromBinaryFile(KeyFactory factory) throws Exception{

        // The paths are reread on every call, so any array passed to setKeyFilepath is overwritten
        // here.
        keyFilepath[0] = DirectoryHolder.getPublicKeyFilePath();
        keyFilepath[1] = DirectoryHolder.getPrivateKeyFilePath();

        /** Generate key byte[] use default key hide object or user key hide object.*/ 
        byte[] privateKeyByte = this.reproducePrivateKeyByteFromBinaryFile(keyFilepath);

        // The restored bytes must be a PKCS#8 encoding, because the "PRIVATE" type routes them to
        // PKCS8EncodedKeySpec.
        PrivateKey privateKey = (PrivateKey) this.createKeyUsingBinaryKey(
                privateKeyByte, "PRIVATE", factory);

        return privateKey;

    }

    /**************************************************
     *@MethodName : reproducePrivateKeyByteFromBinaryFile
     *@Function   : reproduce binary private key from binary file
     *@Description: 
     *@Parameter  : String[]
     *@return     : byte[].
     ***************************************************/
    private byte[] reproducePrivateKeyByteFromBinaryFile(String[] keyFilepath)
            throws Exception{

        /** Read and devide length 3 key byte[] */
        byte[] mixedKeyBinaryBytes = KeyProcessingHelper.inputKeyFromFile(keyFilepath);

        // The file opens with a 12-byte header of three 4-byte ints. They appear in the order
        // outputMixedPrivateKeyByteToFile writes them: public key length, unmixed private key
        // length, mixed private key length.
        int[] keyLenght = new int[2];
        byte[] keyLenIntBytes = new byte[4];
        int index = 0, kindex = 0;
        unmixPrivateKeyByteLength = 0;

        for( int i = 0 ; i < 3 ; i++ ){

            for( int j = 0 ; j < 4 ; j++ ){

                keyLenIntBytes[j] =  mixedKeyBinaryBytes[index];
                index++;


            }

            // The middle int is not a block length and is kept only to pass to restorePrivateKey.
            // keyLenght therefore ends up as {public length, mixed length}.
            if(1 == i) {

                // private my mdk key original length.
                unmixPrivateKeyByteLength = CharacterManipulator.byteToInt(keyLenIntBytes);

                CharacterManipulator.byteToInt(keyLenIntBytes);
            }
            else{

                keyLenght[kindex] = CharacterManipulator.byteToInt(keyLenIntBytes);
                kindex++;
            }


        }

        // make the byte list 
        List<byte[]> list = KeyProcessingHelper.createByteList(
                mixedKeyBinaryBytes, keyLenght);


        // get user date decription option value.
        boolean userDecCheckOption = ButtonController.getUserDecCheckButton().getSelection();

        // The user path runs only when the box is ticked and a user hider is set. A ticked box
        // with no ukhobj falls back to the default restore below.
        byte[] privateKeyByte = null;


        /** User's Hider (decription or removing dummy) is used only when ukhobj != null. */
        if(userDecCheckOption  && ukhobj != null){

            if(userDecCheckOption){

                // list.get(1) is handed on as the mixed private key.
                UserClassObjectExecuter.executeUser("key", "reproduce",
                        list.get(1));


                // get Result
                privateKeyByte = UserClassObjectExecuter.getResultByte();
            }
        }
        else{
            // This uses the unmixed length read from the header. dkhobj must be set, or this
            // throws NullPointerException.
            privateKeyByte = dkhobj.restorePrivateKey(list.get(1), unmixPrivateKeyByteLength);
        }


        return privateKeyByte; 
    }


    private Key createKeyUsingBinaryKey(byte[] keyBinaryKey, String keyType,
            KeyFactory factory) throws Exception{

        KeySpec keyspec = null;
        Key key = null;

        // The match is case-insensitive and by substring, so "public" or "PublicKey" both choose
        // X.509. Every other type string is decoded as a PKCS#8 private key.
        if(-1 < keyType.toUpperCase().indexOf("PUBLIC")){

            keyspec = new X509EncodedKeySpec(keyBinaryKey);
            key = factory.generatePublic(keyspec);
        }
        else{

            keyspec = new PKCS8EncodedKeySpec(keyBinaryKey);
            key = factory.generatePrivate(keyspec);

        }       

        return key;

    }



    /**************************************************
     *@MethodName : outputMixedPrivateKeyByteToFile
     *@Function   : Output binary private key to binary file
     *@Description: 
     *@Parameter  : String[]
     *@return     : byte[].
     ***************************************************/
    public byte[] outputMixedPrivateKeyByteToFile(String[] keyFilepath ) 
            throws Exception{

        byte[] mixedPrivateKeyBytes = null;

        /** Default mix. */
        /** User's Hider is ignored. */
        if("default".equals(privateKeyMixOption) || ukhobj == null){
            // The length is recorded before hiding and written as the second header int, so the
            // reader can hand the same value to restorePrivateKey.
            unmixPrivateKeyByteLength = privateKeyBytes.length;
            // The phrase is trimmed, so leading or trailing spaces in the phrase field do not
            // change the hash input.
            hashPhrase = TextController.getCurPhraseContent().trim();

            mixedPrivateKeyBytes = dkhobj.hidePrivateKey(privateKeyBytes, unmixPrivateKeyByteLength, 
                    hashPhrase, hashAlgorithmName);
        }else{

            if("user".equals(privateKeyMixOption)){

                // Order matters here: both keys are handed to the user hider before "createmix" is
                // requested.
                UserClassObjectExecuter.executeUser("key", "setpublic",
                        publicKeyBytes);

                UserClassObjectExecuter.executeUser("key", "setprivate",
                        privateKeyBytes);

                UserClassObjectExecuter.executeUser("key", "createmix");

                // get Result
                mixedPrivateKeyBytes = UserClassObjectExecuter.getResultByte();
            }

        }


        // add key length information && add the rest information data.
        List<byte[]> lenList = new ArrayList<byte[]>();

        // The header order must match the reader: public, unmixed private, mixed private.
        // publicKeyBytes is required even on the default path.
        lenList.add(CharacterManipulator.intToByte(publicKeyBytes.length));
        lenList.add(CharacterManipulator.intToByte(privateKeyBytes.length));

        if(mixedPrivateKeyBytes != null){
            lenList.add(CharacterManipulator.intToByte(mixedPrivateKeyBytes.length));
        }else{
            lenList.add(null);
        }


        // Three ints of 4 bytes each make 12. For example, a 294-byte public key then fills file
        // bytes 12 to 305, and the mixed private key starts at byte 306.
        byte[] keyLenBytes = new byte[12];
        int index = 0;

        for( int i = 0 ; i < 3 ; i++ ){

            byte[] lenByte = lenList.get(i);

            for( int j = 0 ; j < 4 ; j++ ){

                keyLenBytes[index] =  lenByte[j];
                index++;

            }
        }


        // separate the byte values 
        List<byte[]> btlist = new ArrayList<byte[]>();
        // Everything goes into one file: header, plain public key, then mixed private key. The
        // private key is never written unmixed here.
        btlist.add(keyLenBytes);
        btlist.add(publicKeyBytes);
        btlist.add(mixedPrivateKeyBytes);

        // Only keyFilepath[1] is written; the public key travels inside that file.
        outputKeyToFile(btlist, keyFilepath);

        // This returns the mixed bytes, while privateKeyBytes still holds the unmixed key.
        return mixedPrivateKeyBytes;

    }


    private static void outputKeyToFile(List<byte[]> btlist, String[] keyFilepath) 
            throws Exception{

        // output byte file private key .
        FileOperator.simpleOutputByteFile(
                btlist, keyFilepath[1]);

    }



    /**
     * @return the privateKeyBytes
     */
    public byte[] getPrivateKeyBytes() {
        return privateKeyBytes;
    }



    /**
     * @param privateKeyBytes the privateKeyBytes to set
     */
    public void setPrivateKeyBytes(byte[] privateKeyBytes) {
        this.privateKeyBytes = privateKeyBytes;
    }

    /**
     * @return the hashAlgorithmName
     */
    public String getHashAlgorithmName() {
        return hashAlgorithmName;
    }



    /**
     * @param hashAlgorithmName the hashAlgorithmName to set
     */
    public void setHashAlgorithmName(String hashAlgorithmName) {
        this.hashAlgorithmName = hashAlgorithmName;
    }



    /**
     * @return the publicKeyBytes
     */
    public byte[] getPublicKeyBytes() {
        return publicKeyBytes;
    }



    /**
     * @param publicKeyBytes the publicKeyBytes to set
     */
    public void setPublicKeyBytes(byte[] publicKeyBytes) {
        this.publicKeyBytes = publicKeyBytes;
    }



    /**
     * @return the privateKeyMixOption
     */
    public String getPrivateKeyMixOption() {
        return privateKeyMixOption;
    }



    /**
     * @param privateKeyMixOption the privateKeyMixOption to set
     */
    public void setPrivateKeyMixOption(String privateKeyMixOption) {
        this.privateKeyMixOption = privateKeyMixOption;
    }



    /**
     * @return the ukhobj
     */
    public IUserHider getUkhobj() {
        return ukhobj;
    }


    /**
     * @param ukhobj the ukhobj to set
     */
    public void setUkhobj(IUserHider ukhobj) {
        this.ukhobj = ukhobj;
    }


    /**
     * @return the keyFilepath
     */
    public String[] getKeyFilepath() {
        return keyFilepath;
    }


    /**
     * @param keyFilepath the keyFilepath to set
     */
    public void setKeyFilepath(String[] keyFilepath) {
        this.keyFilepath = keyFilepath;
    }

    /**
     * @return the dkhobj
     */
    public IDefaultHider getDkhobj() {
        return dkhobj;
    }


    /**
     * @param dkhobj the dkhobj to set
     */
    public void setDkhobj(IDefaultHider dkhobj) {
        this.dkhobj = dkhobj;
    }



}
