/*
 * Keeps configuration values in the public instance fields of a subclass, loads them from a store
 * when constructed and writes them back through the stores on save. A save verifies the values,
 * calls onChange on each registered listener, writes and saves every store, then calls
 * commitChange on each listener. A failure in verification, in an onChange call or in a store
 * write reloads the object from the first store and calls rollbackChange on the listeners
 * concerned. Listeners are kept in one static map keyed by config object and shared by all
 * instances. Reflection helpers copy fields to and from maps, converting values by field type, and
 * expand ${name} references in strings.
 */
package kl.common.config;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kl.common.config.store.IConfigStore;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用来保存组件、插件等配置数据的对象。
 * 该对象系读写数据对应的对象，包含实际的业务数据和信息。为便于使用，需要继承该对象。
 * <p>
 * 对外提供了配置数据改变方法的监听，可以在配置数据改变时，通过接口回调来让使用者知道并进行一些处理，比如业务对象的重加载等。
 */
public abstract class ConfigObj implements Serializable
{

    /**
     * Together with VAR_END, builds the literal placeholder text that interpretString replaces,
     * e.g. key "port" gives "${port}".
     */
    private static final String VAR_BEGIN = "${";

    private static final String VAR_END = "}";

    private static final long serialVersionUID = 1L;

    /**
     * 日志记录器
     */
    private static final Logger logger = LoggerFactory.getLogger(ConfigObj.class);

    /**
     * 用来保存更新配置时的监听者
     */
    protected static Map<ConfigObj, List<IConfigChangeListener>> m_listeners = new HashMap<ConfigObj, List<IConfigChangeListener>>();

    /**
     * The non-greedy group stops at the first closing brace, so "${a}${b}" yields the two names a
     * and b rather than one name spanning both.
     */
    private static Pattern VAR_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * saveNoVerifyNoListener writes to every element, but init and rollbackListener read only
     * element 0. An override returning several stores must therefore put the store that loads the
     * object first.
     */
    protected IConfigStore[] getCfgStores()
    {

        IConfigStore[] stores = new IConfigStore[1];

        stores[0] = this.getCfgStore();

        return stores;
    }

    /**
     * Runs before the subclass constructor body and its field initializers. getCfgStore must
     * therefore work without subclass instance state, and any subclass field initializer assigns
     * after the values loaded here.
     */
    protected ConfigObj()
    {
        init();
    }

    protected void init()
    {

        // 读取数据，并设置给当前对象
        IConfigStore[] cfgStores = getCfgStores();
        // Only the first store is read.
        cfgStores[0].getFromStore(this);
    }

    /**
     * 保存配置。<br>
     * 保存配置前会调用配置项修改信息，并在保存配置后进行通知。
     * 
     * @throws Exception
     */
    public synchronized void save() throws Exception
    {

        // 1.验证配置参数有效性
        try
        {
            // Verification runs before any listener sees the change. On failure the object is
            // reloaded from the store, discarding unsaved in-memory edits, and every listener gets
            // rollbackChange even though none got onChange.
            verifyConfig();
        }
        catch (Exception e)
        {
            // 当配置参数无效时，进行回滚并提示错误
            rollbackListener(this, -1);

            String msg = "无效的配置，配置数据已经回滚。原因：" + e.getMessage();
            logger.error(msg, e);
            throw new Exception(msg, e);
        }

        // 2. 保存配置到持久存储中
        saveNoVerify();

    }

    /**
     * 保存配置。前会调用配置项修改信息，并在保存配置后进行通知。<br>
     * 注意：<br>
     * 本方法实际上内部调用了两个方法
     * {@link #beforeUpdate(ConfigObj)}、{@link #afterUpdate(ConfigObj)}，这两个方法会回调{@link IConfigChangeListener}的
     * {@link IConfigChangeListener#onChange(ConfigObj)},和{@link IConfigChangeListener#commitChange(ConfigObj)}方法。 <br>
     * 因此在使用该方法时，仍然需要按照情况看是否需要手动调用上面两个方法。 <br>
     * 比如在需要使用事务来管理业务逻辑时，则可以在事务开启前调用{@link #beforeUpdate(ConfigObj)}方法，在事务结束后调用{@link #afterUpdate(ConfigObj)}
     * 。并在内部调用两者之间调用{@link #saveNoVerifyNoListener()}来进行真正的配置保存工作。
     * 
     * @throws Exception
     */
    public synchronized void saveNoVerify() throws Exception
    {

        // beforeUpdate的异常不catch而是抛给上层进行处理
        beforeUpdate(this);

        // 2. 保存配置数据，失败时内部会进行回滚并抛出异常
        this.saveNoVerifyNoListener();

        // 3.保存成功后，进行配置提交通知
        afterUpdate(this);

    }

    /**
     * 保存配置档案，但不进行检验，也不调用监听器
     * 
     * @throws Exception
     */
    public synchronized void saveNoVerifyNoListener() throws Exception
    {
        // 设置数据到持久存储中
        try
        {
            // Stores are written and saved one after another. If a later store fails, earlier ones
            // stay saved while the object is reloaded from store 0.
            IConfigStore[] cfgStores = getCfgStores();
            for (IConfigStore cfgStore : cfgStores)
            {
                cfgStore.setToStore(this);
                // 保存配置
                cfgStore.save();
            }
        }
        catch (Exception e)
        {
            // 保存配置失败，则撤销，并提示错误
            rollbackListener(this, -1);
            String msg = "保存配置失败，配置数据已经回滚。原因：" + e.getMessage();
            // Only the message is logged here; the cause travels inside the thrown exception.
            logger.error(msg);
            throw new Exception(msg, e);
        }
    }

    /**
     * 验证配置的有效性。如果抛出异常则保存失败，并进行数据回滚。
     */
    public abstract void verifyConfig() throws Exception;

    /**
     * @return 返回的是读写该对象的存储类实例
     */
    protected abstract IConfigStore getCfgStore();

    /**
     * 添加配置改变的监听者
     */
    public void addListener(IConfigChangeListener listener)
    {
        // Uses this object as the key in the shared static listener map.
        addListener(this, listener);
    }

    /**
     * 用于取消监听
     */
    public void removeListener(IConfigChangeListener listener)
    {
        removeListener(this, listener);
    }

    /**
     * 为指定的配置对象添加配置改变的监听者
     */
    public static void addListener(ConfigObj obj, IConfigChangeListener listener)
    {
        // A null object or listener is ignored silently.
        if (obj != null && listener != null)
        {
            List<IConfigChangeListener> listeners = m_listeners.get(obj);
            if (listeners != null)
            {
                // An equal listener already in the list is not added again, so each listener is
                // notified once per event, in the order of registration.
                if (listeners.indexOf(listener) < 0)
                {
                    listeners.add(listener);
                }
            }
            else
            {
                // The first listener for an object creates its list. Lists are never taken out of
                // the map, even when emptied by removeListener.
                listeners = new ArrayList<IConfigChangeListener>();
                listeners.add(listener);
                m_listeners.put(obj, listeners);
            }
        }
    }

    /**
     * 用于取消监听
     */
    public static void removeListener(ConfigObj obj, IConfigChangeListener listener)
    {
        if (obj != null && listener != null)
        {
            List<IConfigChangeListener> listeners = m_listeners.get(obj);
            if (listeners != null)
            {
                // Removes the first equal entry; a listener that was never registered leaves the
                // list unchanged.
                listeners.remove(listener);
            }
        }
    }

    /**
     * 进行配置监听者的数据恢复操作
     */
    protected static void rollbackListener(ConfigObj obj, int num)
    {
        // 获取保存的配置数据
        IConfigStore cfgStore = obj.getCfgStores()[0];
        // Overwrites the object's current field values with the persisted ones before listeners
        // are told to roll back.
        cfgStore.getFromStore(obj);

        // 再回滚数据
        List<IConfigChangeListener> listeners = ConfigObj.m_listeners.get(obj);
        if (listeners != null)
        {
            int counter = 0;
            // A negative num rolls back all listeners; otherwise only the first num. Example: if
            // the listener at index 2 fails in beforeUpdate, num is 2, so listeners 0 and 1 roll
            // back and the failing one does not.
            if (num < 0)
            {
                counter = listeners.size();
            }
            else
            {
                counter = num;
            }
            for (int i = 0; i < counter; i++)
            {
                // A runtime exception from rollbackChange is not caught here and stops the
                // remaining rollbacks.
                listeners.get(i).rollbackChange(obj);
            }
        }
    }

    /**
     * 更新配置数据前，对外提供回调接口。
     * 
     * @throws Exception 在回调接口{@link IConfigChangeListener#onChange(ConfigObj)} 有异常时，会抛出异常给调用者
     */
    protected static void beforeUpdate(ConfigObj obj) throws Exception
    {

        // With no listener list for the object, nothing is called and the save goes on.
        List<IConfigChangeListener> listeners = m_listeners.get(obj);
        if (listeners != null)
        {
            int key = 0;
            try
            {
                for (key = 0; key < listeners.size(); key++)
                {
                    // When the listener at index key throws, key still holds that index, so the
                    // catch rolls back exactly the listeners before it.
                    listeners.get(key).onChange(obj);
                }
            }
            catch (Exception e)
            {
                // 当有异常时，将该次事件前的所有更新进行回滚，并将异常信息抛出给调用者
                rollbackListener(obj, key);
                // The original exception is kept as the cause of the one thrown.
                String msg = "更新配置失败，配置数据已经回滚。原因：" + e.getMessage();
                logger.error(e.getMessage(), e);
                throw new Exception(msg, e);
            }
        }
    }

    /**
     * 更新配置数据后对外提供回调接口
     */
    protected static void afterUpdate(ConfigObj obj)
    {

        // 保存成功后，进行配置提交通知
        List<IConfigChangeListener> listeners = m_listeners.get(obj);
        if (listeners != null)
        {
            // Runs after the stores have saved. An exception from commitChange is not caught and
            // triggers no rollback; later listeners are then not notified.
            for (int key = 0; key < listeners.size(); key++)
            {
                listeners.get(key).commitChange(obj);
            }
        }
    }

    /**
     * 将当前对象中的所有数据转换为Map结构。
     * 
     * @return 返回的是转换成Map后的数据。其中key为属性的名字、值为属性的值。
     */
    public Map<String, Object> getDataAsMap()
    {

        // getFields returns public fields, including inherited ones. The filter below additionally
        // drops final and static fields, so only writable per-instance values become map entries.
        Field[] fields = this.getClass().getFields();
        Map<String, Object> map = new HashMap<String, Object>();

        for (int i = 0; i < fields.length; i++)
        {
            Field field = fields[i];

            int modifiers = field.getModifiers();
            // 不是public非final和static的都忽略
            if (!Modifier.isPublic(modifiers) || Modifier.isFinal(modifiers)
                || Modifier.isStatic(modifiers))
            {
                continue;
            }

            String key = field.getName();
            try
            {
                // Primitive fields come back boxed, e.g. an int field yields an Integer.
                Object value = field.get(this);
                map.put(key, value);
            }
            catch (Exception e)
            {
                // A field that cannot be read is logged and left out; the rest of the map is still
                // built.
                e.printStackTrace();
                logger.error(e.getMessage(), e);
            }

        }

        return map;
    }

    /**
     * Assigns only fields whose name is a key in the map; absent keys leave fields unchanged. A
     * present key with a null value is passed on, so setObjField resets the field when
     * isAuthEncrypt is false and leaves it when true. The first failing field stops the loop, and
     * fields already assigned keep their new values.
     */
    public void setDataFromMap(Map<String, Object> map, boolean isAuthEncrypt)
        throws Exception
    {

        Field[] fields = this.getClass().getFields();
        try
        {
            for (int i = 0; i < fields.length; i++)
            {

                Field field = fields[i];

                String key = field.getName();

                if (!map.containsKey(key))
                {
                    continue;
                }

                int modifiers = field.getModifiers();
                // 不是public非final和static的都忽略
                if (!Modifier.isPublic(modifiers) || Modifier.isFinal(modifiers)
                    || Modifier.isStatic(modifiers))
                {
                    continue;
                }

                // Conversion from the map value to the field type happens in setObjField.
                setObjField(this, field, map.get(key), isAuthEncrypt);
            }
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            // Every failure surfaces as a plain Exception wrapping the original.
            throw new Exception(e);
        }

    }

    /**
     * Returns each distinct referenced name once; e.g. "${a}/${b}/${a}" gives {a, b}, and "${}"
     * gives the empty name. A null string makes Pattern.matcher throw.
     */
    public static final Set<String> getRefVars(String str)
    {

        Set<String> result = new HashSet<String>();

        Matcher matcher = VAR_PATTERN.matcher(str);

        // 查找是否有匹配的项
        while (matcher.find())
        {
            result.add(matcher.group(1));
        }

        return result;
    }

    /**
     * 对字符串中的${env}、${param}等标签进行替换
     */
    public static final String interpretString(Object object, String str)
    {

        // Unlike the map methods, all public fields are candidates here, static and final ones
        // included.
        Field[] fields = object.getClass().getFields();

        String result = str;

        int cycleNum = 0;
        // Repeats because substituted values may contain further references. Example: a="${b}x"
        // and b="y" turn "${a}" into "${b}x" on the first pass and "yx" on the second; the third
        // pass finds nothing and breaks. A name with no matching field, or a self-reference, keeps
        // the set non-empty until the 18th pass throws.
        for (;;)
        {
            Set<String> refVars = getRefVars(result);
            if (refVars.isEmpty())
            {
                break;
            }

            // 有需要替换的内容
            for (int i = 0; i < fields.length; i++)
            {

                Field field = fields[i];

                String key = field.getName();
                if (refVars.contains(key))
                {

                    Object rawValue = null;
                    try
                    {
                        rawValue = field.get(object);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        logger.error(e.getMessage(), e);
                        continue;
                    }

                    // 进行替换
                    String value = rawValue != null ? rawValue.toString() : "";
                    // Replaces every occurrence of this reference in one step.
                    result = StringUtils.replace(result, VAR_BEGIN + key
                        + VAR_END, value);
                }

            }

            // 进行判断，看是否超过最大的处理次数
            if (cycleNum > 16)
            {
                // The message carries the original input, not the partly expanded result.
                String msg = "递归层次超过16次" + str;
                throw new UnsupportedOperationException(msg);
            }
            cycleNum++;
        }

        return result;
    }

    /**
     * @param isAuthEncrypt 为true时，值为null的field保持不变
     */
    public static final void setObjField(Object object, Field field,
        Object rawValue, boolean isAuthEncrypt) throws Exception
    {

        try
        {
            // A null value with isAuthEncrypt false resets primitives to zero, false or '\0', sets
            // enum and Date fields to null, and gives other types the empty string.
            if (rawValue == null)
            {

                // 只有在isAuthEncrypt为false时，才设置空值
                if (!isAuthEncrypt)
                {

                    if (boolean.class == field.getType())
                    {
                        field.setBoolean(object, false);
                    }
                    else if (byte.class == field.getType())
                    {
                        field.setByte(object, Byte.parseByte("0"));
                    }
                    else if (char.class == field.getType())
                    {
                        field.setChar(object, '\0');
                    }
                    else if (double.class == field.getType())
                    {
                        field.setDouble(object, Double.parseDouble("0"));
                    }
                    else if (float.class == field.getType())
                    {
                        field.setFloat(object, Float.parseFloat("0"));
                    }
                    else if (int.class == field.getType())
                    {
                        field.setInt(object, Integer.parseInt("0"));
                    }
                    else if (long.class == field.getType())
                    {
                        field.setLong(object, Long.parseLong("0"));
                    }
                    else if (short.class == field.getType())
                    {
                        field.setShort(object, Short.parseShort("0"));
                    }
                    else if (field.getType().isEnum()
                        || field.getType().equals(Date.class))
                    {
                        field.set(object, null);
                    }
                    else
                    {
                        field.set(object, "");
                    }
                }
                return;
            }

            // rawValue不为null的情况，转换为String来设定
            String value = rawValue.toString();

            // 空的字符串，不进行赋值
            if (value == null || value.length() < 1)
            {
                return;
            }

            // 根据值的类型进行赋值
            if (boolean.class == field.getType())
            {
                // Boolean.valueOf yields true only for "true", ignoring case; any other text such
                // as "yes" gives false.
                field.setBoolean(object, Boolean.valueOf(value));
            }
            else if (byte.class == field.getType())
            {
                // Text that does not parse, e.g. "abc" for a numeric field, throws
                // NumberFormatException, which the catch below wraps.
                field.setByte(object, Byte.parseByte(value));
            }
            else if (char.class == field.getType())
            {
                // 注意：只取第一个字符
                field.setChar(object, value.charAt(0));
            }
            else if (double.class == field.getType())
            {
                field.setDouble(object, Double.parseDouble(value));
            }
            else if (float.class == field.getType())
            {
                field.setFloat(object, Float.parseFloat(value));
            }
            else if (int.class == field.getType())
            {
                field.setInt(object, Integer.parseInt(value));
            }
            else if (long.class == field.getType())
            {
                field.setLong(object, Long.parseLong(value));
            }
            else if (short.class == field.getType())
            {
                field.setShort(object, Short.parseShort(value));
            }
            else if (field.getType().isEnum())
            {
                // The text must match an enum constant's name exactly, otherwise Enum.valueOf
                // throws IllegalArgumentException.
                field.set(object, Enum.valueOf((Class<Enum>)field.getType(),
                    value));
            }
            else if (field.getType().equals(String.class))
            {

                // field为String且值为时间时，使用yyyy-MM-dd HH:mm:ss进行格式化
                if (rawValue instanceof Date && object instanceof ConfigObj)
                {
                    // A Date value for a String field is formatted with dateToStr only when the
                    // target is a ConfigObj; otherwise Date.toString text is stored.
                    field.set(object,
                        ((ConfigObj)object).dateToStr((Date)rawValue));
                }
                else
                {
                    // Assigns the string text of rawValue.
                    field.set(object, value);
                }
            }
            else
            {
                // The raw value is assigned unconverted; if its class does not fit the field type,
                // Field.set throws.
                field.set(object, rawValue);
            }
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            // Callers always receive a plain Exception wrapping the reflection or parse error.
            throw new Exception(e);
        }
    }

    protected String dateToStr(Date date)
    {
        // A new formatter per call avoids sharing a SimpleDateFormat between threads; it uses the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 是否需要加密，是：需要手动加密
     */
    public boolean needEncrypt(String property)
    {
        // Returns false for every property unless a subclass overrides it.
        return false;
    }

}
