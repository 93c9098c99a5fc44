/*
 * Wraps one JDevice with certificate enrollment and device crypto. It covers signed PKCS#10
 * requests, generating, importing and exporting key pairs, certificates and PFX data, raw and
 * PKCS#7 signing, hashing, symmetric ciphers and enveloped data. Most instance methods first call
 * JDeviceMgr.openContainer on the held device, and verifyPIN with the user PIN when a private key
 * is used, then pass the provider handle and the container or device handle to ProviderLoader.
 * genP10Req gets a key from exportPublicKey or genKeyPair, encodes the request info and signs it
 * through p1Sign, which hashes with digest and then calls nakeSign. The P7 engine methods use
 * ProviderMgr.getP7Provider instead, and streaming symmetric calls share ciphers through the
 * SymManager singleton, so SymInitCipher must come before SymUpdate and SymDoFinal.
 */
package kl.certdevice;

import kl.security.asn1.DecodeException;
import kl.security.asn1.OctetString;
import kl.security.pki.pkcs7.ContentInfo;
import kl.security.pki.pkcs7.SignedData;
import kl.security.pki.x509.Certificate;
import kl.security.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;

import kl.certdevice.bean.BlockCipherParam;
import kl.certdevice.bean.ECCCipherBlob;
import kl.certdevice.bean.EnvelopedKeyBlob;
import kl.certdevice.bean.EnvelopedKeyPairData;
import kl.certdevice.constant.AsymmAlgorithm;
import kl.certdevice.constant.ContainerType;
import kl.certdevice.constant.DigestAlgorithm;
import kl.certdevice.constant.MACType;
import kl.certdevice.constant.PINType;
import kl.certdevice.constant.SymmAlgorithm;
import kl.certdevice.constant.SymnCipher;
import kl.certdevice.exception.DeviceError;
import kl.certdevice.exception.DeviceException;
import kl.certdevice.loader.P7EngineLoader;
import kl.certdevice.loader.ProviderLoader;
import kl.certdevice.provider.ProviderMgr;
import kl.certdevice.util.Args;
import kl.certdevice.util.CertFormat;
import kl.certdevice.util.DigestInfoUtil;
import kl.certdevice.util.JDeviceUtil;
import kl.certdevice.util.PFXUtils;
import kl.certdevice.util.PKCS7Utils;
import kl.certdevice.util.SignAlgorithmUtil;
import kl.certdevice.util.Sym.AESCipher;
import kl.certdevice.util.Sym.ICipher;
import kl.certdevice.util.Sym.KeyCipher;
import kl.certdevice.util.Sym.SymManager;
import kl.certdevice.util.Sym.SymUtil;
import kl.security.asn1.EncodeException;
import kl.security.asn1.Null;
import kl.security.asn1.UTF8String;
import kl.security.ec.KoalEcPublicKey;
import kl.security.pki.custom.KLKeySafe;
import kl.security.pki.pkcs10.CertificationRequest;
import kl.security.pki.pkcs12.PFX;
import kl.security.pki.pkcs7.SignerInfo;
import kl.security.pki.pkcs9.AttributeTypeAndValue;
import kl.security.pki.pkcs9.ExtensionRequest;
import kl.security.pki.pkcs9.ExtensionRequestSet;
import kl.security.pki.pkcs9.Identifiers;
import kl.security.pki.x509.AlgorithmIdentifier;
import kl.security.pki.x509.Extension;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The only instance state is the wrapped device, and every handle is read from it again on each
 * call. The device's open container and its user-verified flag are therefore the state that all
 * methods here share.
 */
public class JDeviceEnroll {
    private final static Logger logger = LoggerFactory.getLogger(JDeviceEnroll.class);

    public static final String KEYPAIR_MODEL_FLAG = "2.17.157.1.11000.1.1";

    /**
     * Built by appending the arc ".2" to KEYPAIR_MODEL_FLAG, so changing the base value changes
     * this one as well.
     */
    public static final String COOPERATION_MODE_OID = KEYPAIR_MODEL_FLAG + ".2";

    /**
     * Used as the extension ID of the extra key-safe extension that the five-argument genP10Req
     * adds for one specific provider.
     */
    private static final String KLKEY_SAFE_OID = "1.2.86.11.7.1998.100";
    /**
     * Assigned once in the constructor after the null check; each operation reads the provider,
     * device and container handles from it.
     */
    private final JDevice device;

    public JDeviceEnroll(JDevice device) {
        Args.notNull(device, "device");
        this.device = device;
    }

    /**
     * @param signData  p7b格式
     * @param plainData 明文数据
     * @param type      0 正常签名 1分离签名
     * @return
     * @throws DeviceException
     */
    public static boolean P7Verify(byte[] signData, byte[] plainData, int type) throws DeviceException {
        // A null signature is rejected with code 1 before the engine is touched. plainData may
        // still be null when type is not 1.
        if (signData == null)
            throw new DeviceException(1, new Exception("无签名数据"));
        // In detached mode (type 1) the signature does not carry the content, so the original data
        // must be supplied for the engine to verify against.
        if (type == 1 && plainData == null)
            throw new DeviceException(1, new Exception("Dettach模式下必须传入原文数据"));
        P7EngineLoader engineLoader = ProviderMgr.getP7Provider();
        // The signature bytes are passed through CertFormat.P7PemFormat before verification, so
        // callers may hand in either form that helper accepts.
        boolean f = engineLoader.Verify(CertFormat.P7PemFormat(signData), null, plainData, type);
        // The engine's error string is read and logged after every verification, so a warning is
        // written even when f is true.
        String error = new String(engineLoader.GetErrorStr());
        logger.warn("SKF_JNI_P7Engine", error);
        return f;
    }

    /**
     * java p7 verify
     *
     * @param signData
     * @param plainData
     * @return
     * @throws DeviceException
     */
    @Deprecated
    public static boolean J_P7Verify(byte[] signData, byte[] plainData) throws DeviceException {
        ContentInfo data = new ContentInfo();
        try {
            // A decode failure becomes code 1. The casts on the next lines sit outside any try
            // block, so input that decodes but is not signed data with octet-string content throws
            // ClassCastException unwrapped.
            data.decode(signData);
        } catch (DecodeException e) {
            throw new DeviceException(1, "签名不能识别");
        }
        SignedData signedData = (SignedData) data.getContent().getActual();
        OctetString content = (OctetString) signedData.getContentInfo().getContent().getActual();
        // Only the certificate at index 0 of the embedded set is used as the signer; other
        // certificates are ignored.
        Certificate cert = signedData.getCertificates().getExtendedCertificateOrCertificate(0).getCertificate();
        // Both the signature and the plain data are Base64 encoded to strings, because that is the
        // form PKCS7Utils.verify takes. p1Str stays null when no plain data is given.
        String p7Str = new String(Base64.encode(signData));
        String p1Str = null;
        if (plainData != null)
            p1Str = new String(Base64.encode(plainData));
        try {
            return PKCS7Utils.verify(cert.getPublicKey(), p1Str, p7Str);
        } catch (Exception e) {
            throw new DeviceException(1, "签名不能识别");
        }
    }

    /**
     * 获取设备
     *
     * @return
     */
    public JDevice getDevice() {
        return this.device;
    }

    /**
     * 生成 pkcs#10 证书申请
     *
     * @param subjectDN        实体名
     * @param asymmAlgorithm   非对称算法
     * @param keyLen           密钥长度,RSA系列算法必填，ECC系列填0
     * @param usingExistingKey 是否使用硬件中现有的密钥
     * @param symAlgorithmOID  要添加的对称算法的OID: 如果该参数为null,不添加该属性。
     * @return
     * @throws DeviceException
     */
    public byte[] genP10Req(String subjectDN, AsymmAlgorithm asymmAlgorithm, int keyLen, boolean usingExistingKey, String symAlgorithmOID) throws DeviceException {
        Args.notNull(subjectDN, "subjectDN");
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");
        try {
            // The container is opened and the user PIN verified up front, because the key is
            // either exported or generated and the request is then signed with the private key.
            JDeviceMgr.openContainer(device);
            JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
            PublicKey publicKey = null;
            // When the caller asks for the existing key but export throws a DeviceException, a new
            // key pair is generated instead. This overload therefore does not fail just because
            // the container has no usable key.
            if (usingExistingKey) {
                try {
                    publicKey = exportPublicKey(true);
                } catch (DeviceException ex) {
                    publicKey = genKeyPair(asymmAlgorithm, keyLen);
                }
            }
            // This covers both usingExistingKey being false and an export that returned null for a
            // container of unknown type.
            if (publicKey == null)
                publicKey = genKeyPair(asymmAlgorithm, keyLen);
            CertificationRequest cr = new CertificationRequest();
            // Attributes and subject are emptied so that the request holds only the DN parsed from
            // subjectDN and whatever attribute this method adds.
            cr.getAttributes().clearComponents();
            cr.getSubject().clearComponents();
            cr.getSubject().addRDNs(subjectDN);
            cr.getSubjectPublicKeyInfo().setPublicKeyValue(publicKey);
            // 添加其它属性（非强制）
            if (symAlgorithmOID != null) {
                AttributeTypeAndValue attributeTypeAndValue = new AttributeTypeAndValue("extensionRequest");
                attributeTypeAndValue.getAttributeType().copy(Identifiers.extensionRequest);
                ExtensionRequestSet extensionRequestSet = new ExtensionRequestSet("set");
                Extension extension_sym = new Extension("symm");
                extension_sym.getExtnID().setValue("1.2.156.10197.1.100");
                extension_sym.setExtValue(symAlgorithmOID.getBytes());
                ((ExtensionRequest) extensionRequestSet.getComponent(0)).addComponent(extension_sym);
                // An exact match on the provider name adds a second extension holding an encoded
                // KLKeySafe with model flag v2. It sits inside the symAlgorithmOID check, so it
                // never appears when that argument is null.
                if(getDevice().getProvider().getName().equals("KOAL File Store v2.0")){
                    Extension extension_klkeysafe = new Extension();
                    extension_klkeysafe.getExtnID().setValue(KLKEY_SAFE_OID);
                    KLKeySafe klKeySafe = new KLKeySafe();
                    klKeySafe.getKeyModelFlag().setValue(KLKeySafe.v2);
                    System.out.println("============= KLKEY:{}"+new String(Base64.encode(klKeySafe.encode())));
                    extension_klkeysafe.setExtValue(klKeySafe.encode());
                    ((ExtensionRequest) extensionRequestSet.getComponent(0)).addComponent(extension_klkeysafe);
                }
                attributeTypeAndValue.getAttributeValue().setActual(extensionRequestSet);
                cr.getAttributes().addComponent(attributeTypeAndValue);
            }
            // Only the CertificationRequestInfo is signed, and the signature and algorithm are set
            // afterwards. Any change to subject, key or attributes must therefore happen before
            // this encode.
            byte[] toBeSigned = cr.getCertificationRequestInfo().encode();
            byte[] result;
            String algorithm;
            // RSA signs with SHA256WITHRSA and needs no EC key. SM2 passes the public key as a
            // KoalEcPublicKey, which p1Sign needs for SM3. Any other algorithm is rejected only
            // here, after genKeyPair may already have generated an ECC pair.
            switch (asymmAlgorithm) {
                case SGD_RSA:
                    algorithm = "SHA256WITHRSA";
                    result = p1Sign(algorithm, toBeSigned, null);
                    break;
                case SGD_SM2_1:
                    algorithm = "SM3WITHSM2";
                    result = p1Sign(algorithm, toBeSigned, (KoalEcPublicKey) publicKey);
                    break;
                default:
                    throw new DeviceException(DeviceError.SAR_NOTSUPPORTYETERR);
            }
            cr.getSignature().setValue(result);
            // The algorithm identifier is looked up from the same name used for signing, so the
            // declared algorithm always matches the one p1Sign applied. It carries an explicit
            // ASN.1 NULL parameter.
            AlgorithmIdentifier signAlgorithm = new AlgorithmIdentifier("sigAlg");
            signAlgorithm.getAlgorithm().copy(SignAlgorithmUtil.getOIDByName(algorithm));
            signAlgorithm.getParameters().setActual(new Null("null"));
            cr.getSignatureAlgorithm().copy(signAlgorithm);
            return cr.encode();
        } catch (DeviceException ex) {
            throw ex;
        } catch (Exception e) {
            throw new DeviceException(167772162, e);
        }
    }

    /**
     * 生成 pkcs#10 证书申请
     *
     * @param subjectDN        实体名
     * @param asymmAlgorithm   非对称算法
     * @param keyLen           密钥长度,RSA系列算法必填，ECC系列填0
     * @param usingExistingKey 是否使用硬件中现有的密钥
     * @param symAlgorithmOID  要添加的对称算法的OID: 如果该参数为null,不添加该属性。
     * @param pkcs7String      要添加的pkcs7属性: 如果该参数为null,不添加该属性。
     * @param newCid           NewCid属性的Utf8String: 如果该参数为null,不添加该属性。
     * @return
     * @throws DeviceException
     */
    public byte[] genP10Req(String subjectDN, AsymmAlgorithm asymmAlgorithm, int keyLen, boolean usingExistingKey, String symAlgorithmOID, String pkcs7String, String newCid) throws DeviceException {
        Args.notNull(subjectDN, "subjectDN");
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");
        try {
            JDeviceMgr.openContainer(device);
            JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
            PublicKey publicKey = null;
            // Unlike the five-argument overload, there is no fallback. An export failure
            // propagates to the caller, and a null key from an unknown container type is not
            // replaced.
            if (usingExistingKey) {
                publicKey = exportPublicKey(true);
            } else {
                publicKey = genKeyPair(asymmAlgorithm, keyLen);
            }
            CertificationRequest cr = new CertificationRequest();
            cr.getAttributes().clearComponents();
            cr.getSubject().clearComponents();
            cr.getSubject().addRDNs(subjectDN);
            cr.getSubjectPublicKeyInfo().setPublicKeyValue(publicKey);
            // 添加其它属性（非强制）
            if (symAlgorithmOID != null || pkcs7String != null || newCid != null) {
                AttributeTypeAndValue attributeTypeAndValue = new AttributeTypeAndValue("extensionRequest");
                attributeTypeAndValue.getAttributeType().copy(Identifiers.extensionRequest);
                ExtensionRequestSet extensionRequestSet = new ExtensionRequestSet("set");
                if (symAlgorithmOID != null) {
                    Extension extension_sym = new Extension("symm");
                    extension_sym.getExtnID().setValue("1.2.156.10197.1.100");
                    extension_sym.setExtValue(symAlgorithmOID.getBytes());
                    ((ExtensionRequest) extensionRequestSet.getComponent(0)).addComponent(extension_sym);
                }
                // The extension value is a full PKCS#7 signature from p7Sign over the string's
                // bytes. This signs with the container's current sign certificate and key, so the
                // same PIN-verified container is used again.
                if (pkcs7String != null) {
                    Extension extension_pkcs7 = new Extension("pkcs7");
                    extension_pkcs7.getExtnID().setValue("2.16.156.1.11000.10.50");
                    extension_pkcs7.setExtValue(p7Sign(pkcs7String.getBytes()));
                    ((ExtensionRequest) extensionRequestSet.getComponent(0)).addComponent(extension_pkcs7);
                }
                // newCid is wrapped as a DER UTF8String before it is stored, unlike the
                // symmetric-algorithm extension, which stores raw string bytes.
                if (newCid != null) {
                    Extension extension_pkcs7 = new Extension("newCid");
                    extension_pkcs7.getExtnID().setValue("2.16.156.1.11000.10.51");
                    UTF8String utf8String = new UTF8String();
                    utf8String.setValue(newCid);
                    extension_pkcs7.setExtValue(utf8String.encode());
                    ((ExtensionRequest) extensionRequestSet.getComponent(0)).addComponent(extension_pkcs7);
                }
                attributeTypeAndValue.getAttributeValue().setActual(extensionRequestSet);
                cr.getAttributes().addComponent(attributeTypeAndValue);
            }
            byte[] toBeSigned = cr.getCertificationRequestInfo().encode();
            byte[] result;
            String algorithm;
            switch (asymmAlgorithm) {
                case SGD_RSA:
                    algorithm = "SHA256WITHRSA";
                    result = p1Sign(algorithm, toBeSigned, null);
                    break;
                case SGD_SM2_1:
                    algorithm = "SM3WITHSM2";
                    result = p1Sign(algorithm, toBeSigned, (KoalEcPublicKey) publicKey);
                    break;
                default:
                    throw new DeviceException(DeviceError.SAR_NOTSUPPORTYETERR);
            }
            cr.getSignature().setValue(result);
            AlgorithmIdentifier signAlgorithm = new AlgorithmIdentifier("sigAlg");
            signAlgorithm.getAlgorithm().copy(SignAlgorithmUtil.getOIDByName(algorithm));
            signAlgorithm.getParameters().setActual(new Null("null"));
            cr.getSignatureAlgorithm().copy(signAlgorithm);
            return cr.encode();
        } catch (DeviceException ex) {
            throw ex;
        } catch (Exception e) {
            throw new DeviceException(167772162, e);
        }
    }


    /**
     * 生成密钥对(仅在当前容器生成密钥对)
     *
     * @param asymmAlgorithm 密钥对算法类型
     * @param keyLen         密钥长度
     * @return 公钥
     * @throws DeviceException
     */
    public PublicKey genKeyPair(AsymmAlgorithm asymmAlgorithm, int keyLen) throws DeviceException {
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");
        // The user-verified flag is cleared before verifyPIN, so key generation does not rely on a
        // PIN check from an earlier call.
        getDevice().setUserVerified(false);
        JDeviceMgr.openContainer(getDevice());
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        // Only SGD_RSA uses keyLen. Every other algorithm, not just SGD_SM2_1, falls to ECC
        // generation with keyLen ignored. The new public key is returned for use in requests.
        switch (asymmAlgorithm) {
            case SGD_RSA:
                return ProviderLoader.genRsaKeyPair(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), keyLen);
            default:
                return ProviderLoader.genEccKeyPair(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle());
        }
    }

    /**
     * importKeyPair
     *
     * @param asymmAlgorithm    AsymmAlgorithm
     * @param envelopedKeyPair  byte[]
     * @throws DeviceException
     */
    public void importKeyPair(AsymmAlgorithm asymmAlgorithm,byte[] envelopedKeyPair) throws DeviceException {
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");
        Args.notNull(envelopedKeyPair, "envelopedKeyPair");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        byte[] symmKey,keyPair,symmOID;
        try {
            // The envelope is decoded as ASN.1 EnvelopedKeyPairData and its three octet values are
            // pulled out. A decode error or a wrong value type is wrapped with code 167772162.
            EnvelopedKeyPairData data = new EnvelopedKeyPairData();
            data.decode(envelopedKeyPair);
            symmKey = (byte[])data.getEncryptedSymmKeyData().getValue();
            keyPair = (byte[])data.getEncryptedKeyPairData().getValue();
            symmOID = (byte[])data.getSymmetricCipherOID().getValue();
        } catch (Exception e) {
            throw new DeviceException(167772162,e);
        }
        // RSA needs the symmetric OID, read as a string from the decoded bytes, plus the encrypted
        // symmetric key. SM2 hands over only the key-pair blob and ignores the other two fields.
        // The callees open the container and verify the PIN again.
        switch (asymmAlgorithm){
            case SGD_RSA:
                importRSAKeyPair(new String(symmOID),symmKey,keyPair);
                break;
            case SGD_SM2_1:
                importECCKeyPair(keyPair);
                break;
            default:
                throw new DeviceException(167772163);
        }

    }

    /**
     * importRSAKeyPair
     *
     * @param symmAlgOID         String
     * @param encryptedSymmKey   byte[]
     * @param encryptedKeyPair   byte[]
     * @throws DeviceException
     */
    public void importRSAKeyPair(String symmAlgOID, byte[] encryptedSymmKey, byte[] encryptedKeyPair) throws DeviceException {
        Args.notNull(symmAlgOID, "symAlgorithmOID");
        Args.notNull(encryptedSymmKey, "encryptedSymmKey");
        Args.notNull(encryptedKeyPair, "encryptedKeyPair");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        // Only these two OID strings are accepted, and both map to the SGD_SMS4_ECB algorithm id
        // that is passed to the provider. Any other OID fails with code 167772163, and the message
        // includes that OID.
        if ("1.2.156.10197.1.104".equals(symmAlgOID) || "1.2.156.10197.1.104.1".equals(symmAlgOID)) {
            int alg_id = SymmAlgorithm.SGD_SMS4_ECB.getId();
            ProviderLoader.importRsaKeyPair(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), alg_id, encryptedSymmKey, encryptedKeyPair);
        } else {
            throw new DeviceException(167772163, "不支持的保护算法 " + symmAlgOID);
        }
    }

    /**
     * importECCKeyPair
     *
     * @param keyPair   byte[]
     * @throws DeviceException
     */
    public void importECCKeyPair(byte[] keyPair) throws DeviceException {
        Args.notNull(keyPair, "envelopedKeyPair");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        // The raw bytes are parsed into an EnvelopedKeyBlob here, so the provider receives the
        // structured blob rather than the byte array.
        EnvelopedKeyBlob blob = EnvelopedKeyBlob.valueOf(keyPair);
        ProviderLoader.importEccKeyPair(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), blob);
    }

    /**
     * 从 <b>当前容器</b> 导出公钥
     *
     * @param isSignPair 是否是签名密钥
     * @return 公钥，容器类型未知时为 null
     * @throws DeviceException
     */
    public PublicKey exportPublicKey(boolean isSignPair) throws DeviceException {
        // No PIN is verified here, unlike the signing paths. Reading a public key needs only the
        // open container.
        JDeviceMgr.openContainer(getDevice());
        ContainerType type = JDeviceMgr.getContainerType(getDevice());
        // RSA and ECC containers export through their own provider calls. Any other container type
        // falls out of the switch and returns null, which the five-argument genP10Req treats as no
        // key.
        switch (type) {
            case RSA:
                return ProviderLoader.exportRsaPublicKey(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), isSignPair);
            case ECC:
                return ProviderLoader.exportEccPublicKey(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), isSignPair);
        }
        return null;
    }

    /**
     * importCertificate
     * @param isSignPair           boolean
     * @param x509CertBytes        byte[]
     * @throws DeviceException
     */
    public void importCertificate(boolean isSignPair, byte[] x509CertBytes) throws DeviceException {
        Args.notNull(x509CertBytes, "x509CertBytes");
        JDeviceMgr.openContainer(getDevice());
        // isSignPair is passed straight through to the provider. No PIN check is made before
        // importing.
        ProviderLoader.importCertificate(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), isSignPair, x509CertBytes);
    }

    /**
     * exportCertificate
     * @param isSignPair    boolean
     * @throws DeviceException
     */
    public kl.security.pki.x509.Certificate exportCertificate(boolean isSignPair) throws DeviceException {
        // When the device has no container name, this returns null without opening anything.
        // Callers such as p7Sign then work with a null certificate.
        if(getDevice().getConName()==null){
            return null;
        }
        JDeviceMgr.openContainer(getDevice());
        return ProviderLoader.exportCertificate(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), isSignPair);
    }

    /**
     * p1_sign
     *
     * @param oid         签名算法名称
     * @param toBeSigned  byte[]
     * @param ecPublicKey SM2 签名时必须提供的公钥
     * @return byte[]
     * @throws DeviceException
     */
    public byte[] p1Sign(String oid, byte[] toBeSigned, KoalEcPublicKey ecPublicKey) throws DeviceException {
        Args.notNull(oid, "signAlgorithm");
        Args.notNull(toBeSigned, "toBeSigned");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        // The name is matched by upper-cased substrings, so any spelling that contains the right
        // tokens works. For "sha256withrsa", the uppercase form contains RSA and SHA256 but not
        // SHA1, so the second branch is taken.
        String algName = oid.toUpperCase();
        byte[] result;
        if (algName.contains("RSA") && algName.contains("SHA1")) {
            // RSA hashing runs in software through digest. The hash is wrapped in a DER DigestInfo
            // naming the hash, and the device signs that encoding raw.
            byte[] hash = digest(DigestAlgorithm.SGD_SHA1, toBeSigned);
            byte[] origin = DigestInfoUtil.encodeASNDigestInfo("SHA1", hash);
            result = nakeSign(AsymmAlgorithm.SGD_RSA, origin);
        } else if (algName.contains("RSA") && algName.contains("SHA256")) {
            byte[] hash = digest(DigestAlgorithm.SGD_SHA256, toBeSigned);
            byte[] origin = DigestInfoUtil.encodeASNDigestInfo("SHA256", hash);
            result = nakeSign(AsymmAlgorithm.SGD_RSA, origin);
        } else if (algName.contains("SM2") && algName.contains("SM3")) {
            // This throws IllegalArgumentException rather than DeviceException, so genP10Req and
            // p7Sign report it wrapped with code 167772162.
            if (ecPublicKey == null)
                throw new IllegalArgumentException("使用 “SM2WITHSM3” 算法签名的时候，必须有 ecPublicKey");
            // For SM2, the public key is passed into the device-side SM3 digest, and the resulting
            // hash goes to nakeSign unwrapped, with no DigestInfo.
            byte[] hash = digest(DigestAlgorithm.SGD_SM3, toBeSigned,ecPublicKey);
            result = nakeSign(AsymmAlgorithm.SGD_SM2_1, hash);
        } else {
            // A name matching none of the three pairs, for example one with RSA but only SHA384,
            // is rejected with code 167772163.
            throw new DeviceException(167772163);
        }
        return result;
    }

    /**
     * PKCS#7签名
     *
     * @param data
     * @return
     * @throws DeviceException
     */
    public byte[] p7Sign(byte[] data) throws DeviceException {
        try {
            // The signer is the container's sign certificate and sign public key. The key's
            // runtime type, not a parameter, decides between RSA and SM2.
            kl.security.pki.x509.Certificate signCert = exportCertificate(true);
            PublicKey publicKey = exportPublicKey(true);
            byte[] encryptData = null;
            byte[] p7Sign = null;
            SignerInfo signerInfo;
            byte[] sign;
            if (publicKey instanceof RSAPublicKey) {
                // The message digest goes into the signer info's authenticated attributes. p1Sign
                // then hashes and signs the encoded attributes, so the data is hashed twice: once
                // for the attribute and once over the attributes.
                encryptData = digest(DigestAlgorithm.valueOfByCommonName(SignAlgorithmUtil.getDigestAlgorithm("SHA256WITHRSA")), data);
                signerInfo = PKCS7Utils.createSignerInfo(signCert, encryptData, "SHA256WITHRSA");
                sign = p1Sign("SHA256WITHRSA", signerInfo.getTobeSignedAuthenticatedAttributesEncoded(), null);
            } else if (publicKey instanceof KoalEcPublicKey) {
                // The SM3 message digest includes the public key, the same way p1Sign does for
                // SM2, so both hashes use the same key.
                encryptData = digest(DigestAlgorithm.valueOfByCommonName("SM3"), data, (KoalEcPublicKey)publicKey);
                signerInfo = PKCS7Utils.createSignerInfo(signCert, encryptData, "SM3WITHSM2");
                sign = p1Sign("SM3WITHSM2", signerInfo.getTobeSignedAuthenticatedAttributesEncoded(),(KoalEcPublicKey)publicKey);
            } else {
                // This branch is also reached when exportPublicKey returned null, because null
                // matches neither instanceof test.
                throw new DeviceException(167772166, new Exception("未知的非对称公钥类型"));
            }
            // The certificate, the original data, the signer info and the device signature are
            // combined into the encoded PKCS#7 result.
            p7Sign = PKCS7Utils.createP7S(signCert, data, signerInfo, sign);
            return p7Sign;
        } catch (DeviceException ex) {
            throw ex;
        } catch (Exception e) {
            throw new DeviceException(167772162, e);
        }
    }

    /**
     * nakedSign
     *
     * @param toBeSignedData  byte[]
     * @return byte[]
     * @throws DeviceException
     */
    public byte[] nakeSign(byte[] toBeSignedData) throws DeviceException {
        Args.notNull(toBeSignedData, "toBeSignedData");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        // The algorithm follows the container type. RSA signs with RSA, and every other type is
        // sent to ECC signing. The input must already be the hash or DigestInfo, as p1Sign
        // prepares it.
        ContainerType type = JDeviceMgr.getContainerType(getDevice());
        byte[] result;
        switch (type) {
            case RSA:
                result = ProviderLoader.nakedSignRsa(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), toBeSignedData);
                break;
            default:
                try {
                    // The ECC signature object from the provider is DER-encoded here. An encoding
                    // failure is reported as code 167772162.
                    result = ProviderLoader.nakedSignEcc(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), toBeSignedData).encode();
                } catch (EncodeException e) {
                    throw new DeviceException(167772162, e);
                }
        }
        return result;
    }
    /**
     * Same as the overload above, but the algorithm is given by the caller instead of read from
     * the container. Anything other than SGD_RSA or SGD_SM2_1 is rejected with code 167772163.
     */
    public byte[] nakeSign(AsymmAlgorithm asymmAlgorithm, byte[] toBeSignedData) throws DeviceException {
        Args.notNull(asymmAlgorithm, "asymmAlgorithm");
        Args.notNull(toBeSignedData, "toBeSignedData");
        JDeviceMgr.openContainer(device);
        JDeviceMgr.verifyPIN(getDevice(), PINType.USER);
        byte[] result;
        switch (asymmAlgorithm) {
            case SGD_RSA:
                result = ProviderLoader.nakedSignRsa(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), toBeSignedData);
                break;
            case SGD_SM2_1:
                try {
                    result = ProviderLoader.nakedSignEcc(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), toBeSignedData).encode();
                } catch (EncodeException e) {
                    throw new DeviceException(167772162, e);
                }
                break;
            default:
                throw new DeviceException(167772163);
        }
        return result;
    }

    /**
     * 随机数生成
     *
     * @param length 生成长度
     * @return byte[] 返回生成的值
     * @throws DeviceException
     */
    public byte[] genRandom(int length) throws DeviceException {
        JDeviceMgr.openContainer(getDevice());
        // The device handle, not the container handle, is used for randomness, but the container
        // is still opened first so the handles exist.
        return ProviderLoader.genRandom(getDevice().getProvider().getHandle(), getDevice().getHandle().getDevHandle(), length);
    }


    /**
     * digest
     *
     * @param digestAlgorithm   DigestAlgorithm
     * @param toBeDigested      byte[]
     * @return byte[]
     * @throws DeviceException
     */
    public byte[] digest(DigestAlgorithm digestAlgorithm, byte[] toBeDigested) throws DeviceException {
        // With no public key, SM3 or another device-side digest is computed without key input.
        return digest(digestAlgorithm, toBeDigested, null);
    }

    /**
     * digest
     *
     * @param digestAlgorithm
     * @param toBeDigested
     * @param ecPublicKey
     * @return
     * @throws DeviceException
     */
    public byte[] digest(DigestAlgorithm digestAlgorithm, byte[] toBeDigested, KoalEcPublicKey ecPublicKey) throws DeviceException {
        Args.notNull(digestAlgorithm, "digestAlgorithm");
        Args.notNull(toBeDigested, "toBeDigested");
        // SHA-1 and SHA-256 are computed in software with MessageDigest, and the device is never
        // touched. Java platforms are required to provide both, so the catch-and-fall-through to
        // device hashing is not normally reached.
        if(DigestAlgorithm.SGD_SHA1.equals(digestAlgorithm)) {
            try {
                return MessageDigest.getInstance("SHA-1").digest(toBeDigested);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }else if(DigestAlgorithm.SGD_SHA256.equals(digestAlgorithm)){
            try {
                return MessageDigest.getInstance("SHA-256").digest(toBeDigested);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // Other algorithms, SM3 among them, are hashed on the device through init, update and
        // final on one temporary handle.
        JDeviceMgr.openContainer(getDevice());
        // The handle starts at zero, so the finally block has a defined value to pass when
        // digestInit throws before a handle exists.
        long hashHandle = 0x00;
        try {
            hashHandle = ProviderLoader.digestInit(getDevice().getProvider().getHandle(), getDevice().getHandle().getDevHandle(), ecPublicKey, digestAlgorithm);
            ProviderLoader.digestUpdate(getDevice().getProvider().getHandle(), hashHandle, toBeDigested);
            return ProviderLoader.digestFinal(getDevice().getProvider().getHandle(), hashHandle);
        } finally {
            // The hash handle is closed whether or not the digest succeeded.
            JDeviceUtil.closeCryptoHandleQuietly(getDevice().getProvider().getHandle(), hashHandle);
        }
    }


    /**
     * mac
     *
     * @param type  MACType
     * @param data  byte[]
     * @return byte[]
     * @throws DeviceException
     */
    public byte[] mac(MACType type, byte[] data) throws DeviceException {
        // This throws code 167772163 for every type and data value; no MAC is computed.
        throw new DeviceException(167772163);
    }


    /**
     * 对称加密
     *
     * @param symmAlgorithm symm algorithm,see @{@link SymmAlgorithm}
     * @param symmKey       symm keyData
     * @param data          data that be encrypted
     * @param iv            iv,set null if ECB mode,not null is CBC/CFB/OFB mode
     * @param padding       padding method
     * @return a byte array storing result
     * @throws DeviceException
     */
    public byte[] symEncrypt(SymmAlgorithm symmAlgorithm, byte[] symmKey, byte[] data, byte[] iv, int padding) throws DeviceException {
        Args.notNull(symmAlgorithm, "symmAlgorithm");
        Args.notNull(symmKey, "keyData");
        Args.notNull(data, "toBeEncrypted");

        // AES never reaches the device. SymUtil.AESEncrypt does it in software, with direction
        // flag 1 here and 2 in symDecrypt.
        if (SymUtil.isAES(symmAlgorithm)) {
            return SymUtil.AESEncrypt(symmAlgorithm, symmKey, data, iv, padding, 1);
        }
        // Only the device is opened, not a container, and no PIN is verified, because the key
        // comes from the caller and is imported as a temporary session key.
        JDeviceMgr.openDevice(getDevice());
        long key_handle = 0x00;
        try {
            // The imported key handle lives only for this call and is closed in the finally block,
            // even when encryption fails.
            key_handle = ProviderLoader.importSymKey(getDevice().getProvider().getHandle(), getDevice().getHandle().getDevHandle(), symmAlgorithm, symmKey);
            BlockCipherParam encryptParam = new BlockCipherParam();
            encryptParam.setPaddingType(padding);
            // The IV is set only when given. A null IV leaves BlockCipherParam at its default, as
            // needed for ECB mode.
            if (iv != null) {
                encryptParam.setIv(iv);
            }
            ProviderLoader.symEncryptInit(getDevice().getProvider().getHandle(), key_handle, encryptParam);
            byte[] p1 = ProviderLoader.symEncryptUpdate(getDevice().getProvider().getHandle(), key_handle, data);
            byte[] p2 = ProviderLoader.symEncryptFinal(getDevice().getProvider().getHandle(), key_handle);
            // The update and final outputs are joined in order. If update yields 16 bytes and
            // final yields 16, the result is 32 bytes, update output first.
            return ArrayUtils.addAll(p1, p2);
        } finally {
            JDeviceUtil.closeCryptoHandleQuietly(getDevice().getProvider().getHandle(), key_handle);
        }
    }

    /**
     * 对称解密
     *
     * @param symmAlgorithm see @{@link SymmAlgorithm}
     * @param symmKey       symm keyData
     * @param data          data that be decrypted
     * @param iv            iv,set null if ECB mode,not null is CBC/CFB/OFB mode
     * @param padding       padding method
     * @return
     * @throws DeviceException
     */
    public byte[] symDecrypt(SymmAlgorithm symmAlgorithm, byte[] symmKey, byte[] data, byte[] iv, int padding) throws DeviceException {
        Args.notNull(symmAlgorithm, "symmAlgorithm");
        Args.notNull(symmKey, "keyData");
        Args.notNull(data, "toBeDecrypted");
        // AES decryption goes through the same software helper as encryption, selected by
        // direction flag 2.
        if (SymUtil.isAES(symmAlgorithm)) {
            return SymUtil.AESEncrypt(symmAlgorithm, symmKey, data, iv, padding, 2);
        }
        // As in symEncrypt, only the device is opened, and the caller's key is imported into a
        // temporary handle that the finally block closes.
        JDeviceMgr.openDevice(getDevice());
        long key_handle = 0x00;
        try {
            key_handle = ProviderLoader.importSymKey(getDevice().getProvider().getHandle(), getDevice().getHandle().getDevHandle(), symmAlgorithm, symmKey);
            BlockCipherParam encryptParam = new BlockCipherParam();
            encryptParam.setPaddingType(padding);
            if (iv != null) {
                encryptParam.setIv(iv);
            }
            ProviderLoader.symDecryptInit(getDevice().getProvider().getHandle(), key_handle, encryptParam);
            byte[] p1 = ProviderLoader.symDecryptUpdate(getDevice().getProvider().getHandle(), key_handle, data);
            // Decrypt output is joined the same way, so any data held back by update and released
            // by final appears after the update part.
            byte[] p2 = ProviderLoader.symDecryptFinal(getDevice().getProvider().getHandle(), key_handle);
            return ArrayUtils.addAll(p1, p2);
        } finally {
            JDeviceUtil.closeCryptoHandleQuietly(getDevice().getProvider().getHandle(), key_handle);
        }
    }

    /**
     * 导入pfx个人证书
     *
     * @param password
     * @param overwrite
     * @param pfxData
     * @throws DeviceException
     */
    public void importPfx(String password, boolean overwrite, byte[] pfxData) throws DeviceException {
        Args.notNull(password, "pin");
        Args.notNull(pfxData, "p12Data");
        // This method does not use the device's cached handles. It connects by device name, opens
        // the application and container by name, and then disconnects in finally, even when hDev
        // is still zero after a failed connect.
        long hProvider = 0x00;
        long hDev = 0x00;
        try {
            hProvider = device.getProvider().getHandle();
            hDev = ProviderLoader.connect(hProvider, device.getDevName());
            long hApp = ProviderLoader.openApplication(hProvider, hDev, device.getAppName());
            long hContainer = ProviderLoader.openContainer(hProvider, hApp, device.getConName());
            // The password is trimmed before conversion, so leading and trailing spaces are
            // dropped. exportEncPfx does not trim.
            ProviderLoader.importPFX(hProvider, hContainer, password.trim().getBytes(), overwrite, pfxData);
        } catch (Exception e) {
            // Every failure, including DeviceException from the provider, becomes code 1 with the
            // import-failed message and the original as cause.
            throw new DeviceException(1, "导入pfx失败", e);
        } finally {
            ProviderLoader.disConnect(hProvider, hDev);
        }
    }

    /**
     * 从 <b>当前容器</b> 导出加密的 PFX
     *
     * @param password
     * @return
     * @throws DeviceException
     */
    public PFX exportEncPfx(String password) throws DeviceException {
        Args.notNull(password, "password");
        JDeviceMgr.openContainer(device);
        // The password bytes are passed untrimmed. The provider's bytes are decoded as a PFX, and
        // a decode failure is reported as code 1.
        byte[] pfxData = ProviderLoader.exportEncPFX(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(), password.getBytes());
        PFX pfx = new PFX();
        try {
            pfx.decode(pfxData);
        } catch (kl.security.asn1.DecodeException e) {
            throw new DeviceException(1, "PFX不能解码", e);
        }
        return pfx;
    }
    /**
     * PKCS#7签名（P7引擎）
     *
     * @param type
     * @param signData
     * @return
     * @throws Exception
     */
    public byte[] P7sign(int type, byte[] signData) throws Exception {
        // Signing goes through the P7 engine, not this device's handles. type is passed through
        // unchanged.
        P7EngineLoader engineLoader = ProviderMgr.getP7Provider();
        byte[] signedData = engineLoader.Sign(signData, type);
        // The engine error is logged on every call. The PEM output is then converted to Base64
        // through CertFormat.PemToBase64.
        String error = new String(engineLoader.GetErrorStr());
        logger.warn("SKF_JNI_P7Engine", error);
        return CertFormat.PemToBase64(signedData);
    }


    /**
     * @param signCert  签名证书
     * @param plainData 原文数据
     * @return
     * @throws Exception
     */
    public byte[] EnvelopedEncrypt(String signCert, byte[] plainData) throws Exception {
        P7EngineLoader engineLoader = ProviderMgr.getP7Provider();
        // The certificate arrives as Base64 and is turned into PEM. The symmetric cipher id is
        // read from the engine at call time, so it is whatever setEnvelopSymnAlgorithm last set on
        // that engine.
        byte[] encryptedData = engineLoader.Encrypt(plainData, CertFormat.Base64ToPem(signCert), engineLoader.getCipher().getId());
        String error = new String(engineLoader.GetErrorStr());
        logger.warn("SKF_JNI_P7Engine", error);
        return CertFormat.PemToBase64(encryptedData);
    }


    /**
     * @param encryptedData P7加密
     * @param cont          私钥
     * @return
     * @throws Exception
     */
    public byte[] EnvelopedDecrypt(byte[] encryptedData, String cont) throws Exception {
        P7EngineLoader engineLoader = ProviderMgr.getP7Provider();
        // The ciphertext is normalized to PEM and the key string converted from Base64 to PEM. The
        // plaintext is returned as the engine gives it, with no format conversion.
        byte[] plainData = engineLoader.Decrypt(CertFormat.P7PemFormat(encryptedData), CertFormat.Base64ToPem(cont));
        String error = new String(engineLoader.GetErrorStr());
        logger.warn("SKF_JNI_P7Engine", error);
        return plainData;
    }

    /**
     * 获取对称加密算法
     *
     * @return
     */
    public SymnCipher getEnvelopSymnAlgorithm() {
        // This reads the cipher that EnvelopedEncrypt uses for the envelope's content encryption.
        return ProviderMgr.getP7Provider().getCipher();
    }

    /**
     * 设置对称加密算法
     */
    public void setEnvelopSymnAlgorithm(SymnCipher symnCipher) {
        // This changes the cipher on the engine that getP7Provider returns, so later
        // EnvelopedEncrypt calls use it wherever that same engine is returned.
        ProviderMgr.getP7Provider().setCipher(symnCipher);
    }

    /**
     * doSymmInit
     *
     * @param symmAlgorithm     SymmAlgorithm
     * @param paddingType       int
     * @param keyData           byte[]
     * @param iv                byte[]
     * @param type              int
     * @return
     * @throws DeviceException
     */
    public long SymInitCipher(SymmAlgorithm symmAlgorithm, int paddingType, byte[] keyData, byte[] iv, int type) throws DeviceException {
        ICipher cipher;
        // AES uses the software AESCipher. Every other algorithm uses KeyCipher bound to this
        // device, so those streams need the device to stay available until SymDoFinal.
        if (SymUtil.isAES(symmAlgorithm)) {
            cipher = new AESCipher();
        } else {
            cipher = new KeyCipher();
            ((KeyCipher) cipher).setDevice(device);
        }
        // The reference returned by init is the key under which the cipher is registered. The
        // caller passes it to SymUpdate and SymDoFinal.
        long ref = cipher.init(symmAlgorithm, paddingType, keyData, iv, type);
        SymManager.getInstance().addCipher(ref, cipher);
        return ref;
    }

    /**
     * doSymmUpdate
     *
     * @param ref      long
     * @param data     byte[]
     * @return byte[]
     * @throws DeviceException
     */
    public byte[] SymUpdate(long ref, byte[] data) throws DeviceException {
        // Each update is routed to the cipher registered under ref by SymInitCipher.
        return SymManager.getInstance().getCipher(ref).Update(data);
    }

    /**
     * SymDoFinal
     *
     * @param ref      long
     * @return
     * @throws DeviceException
     */
    public byte[] SymDoFinal(long ref) throws DeviceException {
        // The cipher is removed only after DoFinal returns. If DoFinal throws, it stays registered
        // under ref.
        byte[] result = SymManager.getInstance().getCipher(ref).DoFinal();
        SymManager.getInstance().removeCipher(ref);
        return result;
    }
    /**
     * PKCS#7签名
     *
     * @param data
     * @return
     * @throws Exception
     */
    @Deprecated
    public byte[] J_P7sign(int type, byte[] data) throws Exception {
        try {
            // Signing is done in software from the container's exported PFX with
            // PKCS7Utils.p7Sign. EncodeException and NoSuchAlgorithmException become code-1
            // DeviceExceptions, and other exceptions propagate unchanged.
            return PKCS7Utils.p7Sign(data, exportEncPfx("123456"), "123456", type);
        } catch (EncodeException e1) {
            throw new DeviceException(1, "PFX不能解码");
        } catch (NoSuchAlgorithmException e2) {
            throw new DeviceException(1, "没有对应的加密算法");
        }
    }


    /**
     * @param rsacert 证书
     * @param data  原文数据
     * @return
     * @throws Exception
     */
    @Deprecated
    public byte[] J_EnvelopedEncrypt(kl.security.pki.x509.Certificate rsacert, byte[] data) throws Exception {
        // The envelope is built in software by PFXUtils.makeEnvelop for the certificate's public
        // key and returned in encoded form. No device handle is used.
        return PFXUtils.makeEnvelop("DES", data, rsacert.getPublicKey()).encode();
    }


    /**
     * @param encryptedData P7加密
     * @return
     * @throws Exception
     */
    @Deprecated
    public byte[] J_EnvelopedDecrypt(byte[] encryptedData) throws Exception {
        // The private key is taken from the container's exported PFX through
        // PKCS7Utils.getPrivateKey and used by PFXUtils to open the envelope in software.
        return PFXUtils.EnvelopedDecrypt(PKCS7Utils.getPrivateKey(exportEncPfx("123456"), "123456".toCharArray()), encryptedData);
    }

    /**
     * ECC公钥加密
     * @param data 加密数据
     * @param cert 证书
     * @return
     * @throws DeviceException
     */
    public ECCCipherBlob EXECCEncrypt(byte[] data,String cert) throws DeviceException {
        try {
            kl.security.pki.x509.Certificate certificate=new kl.security.pki.x509.Certificate();
            // The certificate string is Base64-decoded with commons-codec and parsed as DER. Its
            // public key is cast to KoalEcPublicKey, so a non-EC certificate fails here.
            certificate.decode(org.apache.commons.codec.binary.Base64.decodeBase64(cert.getBytes()));
            KoalEcPublicKey ecPublicKey=(KoalEcPublicKey)certificate.getPublicKey();
            JDeviceMgr.openDevice(getDevice());
            // Encryption uses the device handle with the external public key, so no container or
            // PIN is needed. Every failure becomes code 1 with a fixed message and no cause.
            return ProviderLoader.ExtEccEncrypt(getDevice().getProvider().getHandle(), getDevice().getHandle().getDevHandle(),data,ecPublicKey);
        } catch (Exception e) {
            throw new DeviceException(1,"ECC公钥加密失败");
        }
    }

    /**
     * ECC私钥解密
     * @param data 密文
     * @return
     * @throws DeviceException
     */
    public byte[] EXEccDecrypt(ECCCipherBlob data) throws DeviceException {
        try {
            // Decryption uses the container handle, which is opened first. This method makes no
            // PIN call of its own, and every failure becomes code 1 with a fixed message and no
            // cause.
            JDeviceMgr.openContainer(getDevice());
            return ProviderLoader.ExtEccDecrypt(getDevice().getProvider().getHandle(), getDevice().getHandle().getConHandle(),data);
        } catch (Exception e) {
            throw new DeviceException(1,"ECC私钥解密失败");
        }
    }
}
