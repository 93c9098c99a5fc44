/*
 * Binds a ConfigObj's public, non-final, non-static fields to the keys of one INI section, which
 * is named after the object's simple class name. getFromStore reads each key's string and comment.
 * It decrypts the string when the object asks for that, hands it to ConfigObj.setObjField, and
 * records the comment in a static map that every store instance shares. setToStore writes the
 * fields back as strings, encrypting where asked, and attaches those recorded comments. A section
 * only keeps its comments if getFromStore has read it earlier in the process. Subclasses supply
 * the cipher through decryptString and encryptString.
 */
package kl.common.config.store;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import kl.common.config.ConfigObj;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class IniFileConfigStore implements IConfigStore {
    private static final Logger logger = LoggerFactory.getLogger(IniFileConfigStore.class);
    //配置项说明信息
    protected static HashMap<String, HashMap<String, String>> strComments = new HashMap<String, HashMap<String, String>>();
    protected IniFile m_ini;

    protected IniFileConfigStore(String fileName) {
        this(fileName, null);
    }

    protected IniFileConfigStore(String fileName, String sCharset) {
        m_ini = new IniFile(fileName, sCharset);
    }

    //辅助函数，用于保存配置项的说明信息
    private static void putComments(String sSessionName, String sItemName,
                                    String sComments) {
        // The inner map is created the first time a section gets an item. A later call for the
        // same section and item replaces the stored comment, even with null.
        HashMap<String, String> ht = strComments.get(sSessionName);
        if (ht == null) {
            ht = new HashMap<String, String>();
            ht.put(sItemName, sComments);
            strComments.put(sSessionName, ht);
        } else {
            ht.put(sItemName, sComments);
        }
    }

    //辅助函数，用于获取配置项的说明信息
    private static String getComments(String sSessionName, String sItemName) {
        String sComments = null;
        HashMap<String, String> ht = strComments.get(sSessionName);
        if (ht != null) {
            sComments = ht.get(sItemName);
        }
        return sComments;
    }

    /**
     * 说明：将配置文件中的配置项初始化到内存对象中
     */
    @Override
    public void getFromStore(ConfigObj cfgObj) {
        if (cfgObj == null)
            return;

        String sSessionName = getCfgSessionName(cfgObj);
        // getFields returns only public fields, inherited ones included; the modifier check below
        // then drops final and static ones.
        Field[] fieldArray = cfgObj.getClass().getFields();
        // When the file has no such section, every field keeps whatever value the object already
        // had.
        if (!hasIniData(sSessionName))
            return;

        // The first exception ends the loop. Fields set before it keep their new values and later
        // fields are not read; the error is logged, not thrown.
        try {
            String sValue, sComments;
            Field f;
            int nField = 0;
            while (nField < fieldArray.length) {
                f = fieldArray[nField];
                int mod = f.getModifiers();
                //对变量存在的权限进行限制
                if (!Modifier.isPublic(mod) ||
                        Modifier.isFinal(mod) ||
                        Modifier.isStatic(mod)) {
                    nField++;
                    continue;
                }

                //取配置值
                sValue = m_ini.getStringProperty(sSessionName, f.getName());
                sComments = m_ini.getStringComment(sSessionName, f.getName());

                // Decryption runs before the value reaches the field, so the object only ever
                // holds the plain text.
                if (cfgObj.needEncrypt(f.getName()))    //解密
                    sValue = decryptString(sValue);
                ConfigObj.setObjField(cfgObj, f, sValue, true);

                //纪录说明内容
                putComments(sSessionName, f.getName(), sComments);
                nField++;
            }
        } catch (Exception e) {
            //如果在变量属性设置失败，则认为是取配置参数时出错
            String errMsg = "从配置文件初始化数据失败[getFromStore]。原因：" + e.getMessage();
            logger.error(errMsg, e);
        }
    }

    /**
     * 说明：将内存对象中的数据存储到配置文件中
     */
    @Override
    public void setToStore(ConfigObj cfgObj) throws Exception {
        if (cfgObj == null)
            return;

        String sSessionName = getCfgSessionName(cfgObj);
        Field[] fieldArray = cfgObj.getClass().getFields();
        // The section is created when missing, so the writes below have a section to go into.
        if (!hasIniData(sSessionName))
            m_ini.addSection(sSessionName, null);

        String sValue, sFieldName;
        String sComments;
        Object objValue;
        Field f;
        for (int nField = 0; nField < fieldArray.length; nField++) {
            f = fieldArray[nField];

            int mod = f.getModifiers();
            //对属性权限进行控制
            if (!Modifier.isPublic(mod) ||
                    Modifier.isFinal(mod) ||
                    Modifier.isStatic(mod))
                continue;

            // A null field value is written as an empty string.
            objValue = f.get(cfgObj);
            if (objValue != null)
                sValue = objValue.toString();
            else sValue = "";

            // Encryption runs after the toString conversion, so an empty string is encrypted too.
            if (cfgObj.needEncrypt(f.getName()))
                sValue = encryptString(sValue);
            sFieldName = f.getName();
            //写入配置文件，并获取说明信息
            sComments = getComments(sSessionName, sFieldName);
            m_ini.setStringProperty(sSessionName, sFieldName, sValue, sComments);
        }
    }

    /**
     * 说明：手动将配置信息写入配置文件
     */
    @Override
    public void save() throws Exception {
        m_ini.save();
    }

    //配置文件是否有对应session的数据
    protected boolean hasIniData(String sSessionName) {
        boolean bRet = false;
        // A null section list counts the same as no sections.
        String[] arrSection = m_ini.getAllSectionNames();
        if (arrSection != null) {
            for (int i = 0; i < arrSection.length; i++) {
                // Exact, case-sensitive match.
                if (sSessionName.equals(arrSection[i])) {
                    bRet = true;
                    break;
                }
            }
        }
        return bRet;
    }

    //获取对应ini配置文件中的session
    protected String getCfgSessionName(ConfigObj cfgObj) {
        String sCfgSession = cfgObj.getClass().getName();
        // For "a.b.ServerCfg", lastIndexOf gives 3, so the result is "ServerCfg". A class with no
        // package gives -1 + 1 = 0, so the full name is kept.
        return sCfgSession.substring(sCfgSession.lastIndexOf('.') + 1);
    }

    //解密
	protected abstract String decryptString(String sEnc);
    //加密
	protected abstract String encryptString(String sDec);
}
