/*
 * Builds and reads a list of attributes: each add method wraps caller values in an Attribute
 * marked with one of the Identifiers object identifiers and appends it to this sequence. Each get
 * method scans the sequence for attributes of one type. Access identity and authentication info
 * store SvceAuthInfo pairs, charging identity and group store one IetfAttrSyntax of UTF8 strings,
 * and roles store one RoleSyntax per name. Adds append a new attribute each time, except roles,
 * which merge into an existing role attribute. clearGroup and clearRole rebuild the sequence
 * without one type.
 */
package kl.security.pki.acrmf;

import java.util.ArrayList;
import java.util.List;

import kl.security.asn1.AsnObject;
import kl.security.asn1.IA5String;
import kl.security.asn1.ObjectIdentifier;
import kl.security.asn1.OctetString;
import kl.security.asn1.SequenceOf;
import kl.security.pki.x509.GeneralName;

/**
 * Elements are this package's Attribute class, so every getComponent result in this class is cast
 * to Attribute.
 */
public class Attributes extends SequenceOf{
    public Attributes(){
        super();
        super.setComponentClass(Attribute.class);
    }

    public Attributes(String identifier){
        this();
        this.setIdentifier(identifier);
    }

    /**
     * 添加认证信息属性值
     * @param service GeneralName[]服务名
     * @param ident GeneralName[]身份标识名
     * @param info OctetString[]认证信息
     */
    public void addAuthenticationInfo(GeneralName[] service, GeneralName[] ident, OctetString[] info){
        // Builds one authentication-info attribute holding one SvceAuthInfo per index, pairing
        // service[i], ident[i] and info[i]. For example, two services, two idents and two infos
        // give one attribute with two values.
        Attribute attribute = new Attribute("Attribute");
        attribute.getType().copy(Identifiers.id_aca_authenticationInfo);
        // All three arrays must be non-null, non-empty and of equal length. These checks run
        // before anything is appended to this sequence, so a rejected call leaves it unchanged.
        if(service == null || service.length < 1) throw new RuntimeException("serviceDns's value must existed!");
        if(ident == null || ident.length < 1) throw new RuntimeException("identityDns's value must existed!");
        if(info == null || info.length < 1) throw new RuntimeException("authinfos's value must existed!");
        
        if(service.length != ident.length) throw new RuntimeException("serviceDns's length must equals identityDns'slength!");
        if(service.length != info.length) throw new RuntimeException("serviceDns's length must equals authinfos'slength!");
        for(int i=0; i<service.length; i++){
            SvceAuthInfo svceAuthInfo = new SvceAuthInfo("SvceAuthInfo");
            svceAuthInfo.getService().copy(service[i]);
            svceAuthInfo.getIdent().copy(ident[i]);
            // A null entry in info is allowed and leaves the optional authInfo unset; the
            // single-value overload relies on this for a missing or empty byte array.
            if(info[i] != null){
                svceAuthInfo.getAuthInfo().copy(info[i]);
            }
            AttributeValue value = new AttributeValue("AttributeValue");
            value.setActual(svceAuthInfo);
            attribute.getValues().addComponent(value, AttributeValue.class);
        }
        // Each call appends a new attribute even when one of this type is already present.
        this.addComponent(attribute, Attribute.class);
    }

    /**
     * 添加认证信息属性值
     * @param service GeneralName服务名
     * @param ident GeneralName身份标识名
     * @param info byte[]认证信息
     */
    public void addAuthenticationInfo(GeneralName service, GeneralName ident, byte[] info){
        // A null or zero-length array becomes a null OctetString, so the stored SvceAuthInfo
        // carries no authInfo at all rather than an empty one.
        OctetString authInfo = null;
        if(info != null && info.length > 0){
            authInfo = new OctetString();
            authInfo.setValue(info);
        }
        // The one-element arrays always pass the length checks of the array overload.
        this.addAuthenticationInfo(new GeneralName[]{service}, new GeneralName[]{ident}, new OctetString[]{authInfo});
    }

    /**
     * 添加访问身份属性值
     * @param service GeneralName服务名
     * @param ident GeneralName身份标识名
     */
    public void addAccessIdentity(GeneralName[] service, GeneralName[] ident){
        // Same layout as the authentication-info attribute but without authInfo. service and ident
        // must be non-empty and equally long, and this is checked before anything is appended.
        Attribute attribute = new Attribute("Attribute");
        attribute.getType().copy(Identifiers.id_aca_accessIdentity);

        if(service == null || service.length < 1) throw new RuntimeException("serviceDns's value must existed!");
        if(ident == null || ident.length < 1) throw new RuntimeException("identityDns's value must existed!");

        if(service.length != ident.length) throw new RuntimeException("serviceDns's length must equals identityDns'slength!");
        for(int i=0; i<service.length; i++){
            SvceAuthInfo svceAuthInfo = new SvceAuthInfo("SvceAuthInfo");
            svceAuthInfo.getService().copy(service[i]);
            svceAuthInfo.getIdent().copy(ident[i]);
            AttributeValue value = new AttributeValue("AttributeValue");
            value.setActual(svceAuthInfo);
            attribute.getValues().addComponent(value, AttributeValue.class);
        }
        this.addComponent(attribute, Attribute.class);
    }

    /**
     * 添加访问身份属性值
     * @param service GeneralName服务名
     * @param ident GeneralName身份标识名
     */
    public void addAccessIdentity(GeneralName service, GeneralName ident){
        // Wraps both names in one-element arrays, so the result is one attribute with one
        // SvceAuthInfo value.
        this.addAccessIdentity(new GeneralName[]{service}, new GeneralName[]{ident});
    }

    /**
     * 添加访问身份属性值
     * @param type 身份标识名中的rdn类型
     * @param value 身份标识名
     */
    public void addAccessIdentityRDN(String type, String value){
        // Selecting the directoryName alternative before filling it makes this GeneralName a
        // directory name; the service here is always the fixed name CN=AllService.
        GeneralName bizService = new GeneralName("serviceDn");
        bizService.setActual(bizService.getDirectoryName());
        bizService.getDirectoryName().addRDNs("CN=AllService");

        GeneralName owner = new GeneralName("identityDn");
        owner.setActual(owner.getDirectoryName());
        // The identity gets exactly one RDN of the caller's type, passed with UTF8String as its
        // string type.
        owner.getDirectoryName().addRDN(type, value, "UTF8String");

        this.addAccessIdentity(bizService, owner);
    }

    /**
     * 添加访问身份属性值
     * @param rdns 身份标识名
     */
    public void addAccessIdentityRDNS(String rdns){
        // Like addAccessIdentityRDN, but the whole identity string goes through addRDNs instead of
        // a single typed RDN.
        GeneralName bizService = new GeneralName("serviceDn");
        bizService.setActual(bizService.getDirectoryName());
        bizService.getDirectoryName().addRDNs("CN=AllService");

        GeneralName owner = new GeneralName("identityDn");
        owner.setActual(owner.getDirectoryName());
        owner.getDirectoryName().addRDNs(rdns, "UTF8String");

        this.addAccessIdentity(bizService, owner);
    }

    /**
     * 添加访问身份属性值
     * @param service 服务名
     * @param ident 身份标识名
     */
    public void addAccessIdentityRDNS(String service, String ident){
        // Both service and identity come from caller strings here, instead of the fixed
        // CN=AllService service.
        GeneralName bizService = new GeneralName("serviceDn");
        bizService.setActual(bizService.getDirectoryName());
        bizService.getDirectoryName().addRDNs(service, "UTF8String");

        GeneralName owner = new GeneralName("identityDn");
        owner.setActual(owner.getDirectoryName());
        owner.getDirectoryName().addRDNs(ident, "UTF8String");

        this.addAccessIdentity(bizService, owner);
    }

    /**
     * 获取访问身份数组
     * @return GeneralName[][]
     */
    public GeneralName[][] getAccessIdentity(){
        // Stays null when no access-identity attribute exists. When several exist, each one
        // overwrites names, so the last one found is returned.
        GeneralName[][] names = null;
        
        for(int i=0; i<this.getComponentCount(); i++){            
            Attribute attribute = (Attribute)this.getComponent(i);           
            if(attribute.getType().equals(Identifiers.id_aca_accessIdentity)){
                // Row j holds the service in column 0 and the identity in column 1, both taken
                // from the attribute's j-th value.
                names = new GeneralName[attribute.getValues().getComponentCount()][2];
                for(int j=0; j<names.length; j++){
                    AsnObject obj = attribute.getValues().getComponent(j);
                    SvceAuthInfo value = null;
                    // Values built by this class are AttributeValue wrappers, but a bare
                    // SvceAuthInfo is read too; any other element type fails the cast.
                    if(obj instanceof AttributeValue){
                        value = (SvceAuthInfo)((AttributeValue)obj).getActual();
                    }else{
                        value = (SvceAuthInfo)obj;
                    }
                    names[j][0] = value.getService();
                    names[j][1] = value.getIdent();
                }               
            }
        }
        
        return names;
    }

    /**
     * 获取访问身份中的RDN
     * @param type RDN类型
     * @return RDN值
     */
    public String getAccessIdentityRDNValue(String type){
        // Only the identity of the first pair is consulted, and it must be a directory name. For a
        // pair added by addAccessIdentityRDN("CN", "ABC"), asking for "CN" looks that RDN up in
        // the identity. With no access identity the result is null.
        GeneralName[][] names = this.getAccessIdentity();
        String value = null;
        if(names != null && names.length > 0){
            value = names[0][1].getDirectoryName().getRDNValue(type);
        }
        return value;
    }

    /**
     * 添加计费身份属性值，一个rdn一个值
     * @param strChargingIdentity String[] rdns，比如new String[]{"CN=ABC","OU=DEF","O=GHI","C=CN"}
     */
    public void addChargingIdentity(String[] strChargingIdentity){
        // All strings go into one IetfAttrSyntax inside one AttributeValue. For example,
        // {"CN=ABC","OU=DEF"} yields one attribute with one value holding two UTF8 strings. The
        // null or empty check runs before anything is appended.
        Attribute attribute = new Attribute("Attribute");
        attribute.getType().copy(Identifiers.id_aca_chargingIdentity);

        IetfAttrSyntax value = new IetfAttrSyntax("IetfAttrSyntax");

        if(strChargingIdentity == null || strChargingIdentity.length < 1) throw new RuntimeException("ChargingIdentity's value must existed!");
        for(int i=0; i<strChargingIdentity.length; i++){
            IetfAttrSyntaxSingleValue singleValue = new IetfAttrSyntaxSingleValue();
            // Selecting the string alternative before setting it makes each single value a
            // UTF8String rather than octets or an oid.
            singleValue.setActual(singleValue.getString());
            singleValue.getString().setValue(strChargingIdentity[i]);
            value.getValues().addComponent(singleValue);
        }

        AttributeValue attributeValue = new AttributeValue("AttributeValue");
        attributeValue.setActual(value);
        attribute.getValues().addComponent(attributeValue, AttributeValue.class);
        this.addComponent(attribute, Attribute.class);
    }

    /**
     * 添加计费身份属性值，一个字串值
     * @param strChargingIdentity String计费身份
     */
    public void addChargingIdentity(String strChargingIdentity){
        // The one-element array always passes the non-empty check of the array overload.
        this.addChargingIdentity(new String[]{strChargingIdentity});
    }

    /**
     * 获取計費身份列表,如果没有计费身份，返回null
     * @return String[]
     */
    public String[] getChargingIdentity(){
        // Only the first AttributeValue of a matching attribute is read, which is the single value
        // addChargingIdentity creates. With several charging-identity attributes, the last one
        // found wins; with none, the result is null.
        String[] strChargingIdentity = null;
        for(int i=0; i<this.getComponentCount(); i++){            
            Attribute attribute = (Attribute)this.getComponent(i);           
            if(attribute.getType().equals(Identifiers.id_aca_chargingIdentity)){
                AttributeValue value = (AttributeValue)attribute.getValues().getComponent(0);
                IetfAttrSyntax syntax = (IetfAttrSyntax)value.getActual();
                strChargingIdentity = new String[syntax.getValues().getComponentCount()];
                for(int j=0; j<strChargingIdentity.length; j++){
                    strChargingIdentity[j] = ((IetfAttrSyntaxSingleValue)syntax.getValues().getComponent(j)).getString().toString();
                }
            }
        }
        return strChargingIdentity;
    }

    /**
     * 添加组属性值
     * @param strGroups String[]组名列表
     */
    public void addGroup(String[] strGroups){
        // Same structure as charging identity, stored under the group identifier, so each call
        // appends another group attribute.
        if(strGroups == null || strGroups.length < 1) throw new RuntimeException("Group's value must existed!");

        Attribute attribute = new Attribute("Attribute");
        attribute.getType().copy(Identifiers.id_aca_group);

        IetfAttrSyntax value = new IetfAttrSyntax("IetfAttrSyntax");

        if(strGroups == null || strGroups.length < 1) throw new RuntimeException("ChargingIdentity's value must existed!");
        for(int i=0; i<strGroups.length; i++){
            IetfAttrSyntaxSingleValue singleValue = new IetfAttrSyntaxSingleValue();
            singleValue.setActual(singleValue.getString());
            singleValue.getString().setValue(strGroups[i]);
            value.getValues().addComponent(singleValue);
        }

        AttributeValue attributeValue = new AttributeValue("AttributeValue");
        attributeValue.setActual(value);
        attribute.getValues().addComponent(attributeValue, AttributeValue.class);
        this.addComponent(attribute, Attribute.class);
    }

    /**
     * 添加组属性值
     * @param strGroup String组名
     */
    public void addGroup(String strGroup){
        this.addGroup(new String[]{strGroup});
    }

    /**
     * 获取Group列表,如果没有Group，返回null
     * @return String[]
     */
    public String[] getGroup(){
        // Mirrors getChargingIdentity: it reads value 0 of each group attribute and returns the
        // strings of the last match, or null when there is none.
        String[] strGroups = null;
        for(int i=0; i<this.getComponentCount(); i++){            
            Attribute attribute = (Attribute)this.getComponent(i);           
            if(attribute.getType().equals(Identifiers.id_aca_group)){
                AttributeValue value = (AttributeValue)attribute.getValues().getComponent(0);
                IetfAttrSyntax syntax = (IetfAttrSyntax)value.getActual();
                strGroups = new String[syntax.getValues().getComponentCount()];
                for(int j=0; j<strGroups.length; j++){
                    strGroups[j] = ((IetfAttrSyntaxSingleValue)syntax.getValues().getComponent(j)).getString().toString();
                }
            }
        }
        return strGroups;
    }

    /**
     * 删除Group列表
     */
    public void clearGroup(){
        removeAttributes(Identifiers.id_aca_group);
    }

    /**
     * 添加角色属性值
     * @param roleNames 添加角色列表
     */
    public void addRole(IA5String[] roleNames){
        if(roleNames == null || roleNames.length < 1) throw new RuntimeException("RoleNames's value must existed!");
        
        // Roles merge instead of appending: every existing role attribute gets the new names added
        // at its end, and a new attribute is created only when none exists. For example, with a
        // role attribute holding a, addRole({b, c}) leaves one attribute holding a, b, c.
        boolean bRoleExisted = false;
        for(int i=0; i<this.getComponentCount(); i++){            
            Attribute attribute = (Attribute)this.getComponent(i);           
            if(attribute.getType().equals(Identifiers.id_at_role)){
                for(int j=0; j<roleNames.length; j++){
                    AttributeValue value = this.createRoleSyntaxAttributeValue(roleNames[j]);
                    attribute.getValues().addComponent(value, AttributeValue.class);
                }
                bRoleExisted = true;
            }
        }

        if(!bRoleExisted){
            Attribute attribute = new Attribute("Attribute");
            attribute.getType().copy(Identifiers.id_at_role);

            for(int j=0; j<roleNames.length; j++){
                AttributeValue value = this.createRoleSyntaxAttributeValue(roleNames[j]);
                attribute.getValues().addComponent(value, AttributeValue.class);
            }
            this.addComponent(attribute, Attribute.class);
        }
    }

    /**
     * 添加角色属性值
     * @param roleName 添加角色
     */
    public void addRole(IA5String roleName){
        // A single name goes through the array path, so it joins an existing role attribute too.
        this.addRole(new IA5String[]{roleName});
    }

    /**
     * 添加角色属性值
     * @param strRoleName 添加角色
     */
    public void addRole(String strRoleName){
        IA5String roleName = new IA5String();
        roleName.setValue(strRoleName);
        this.addRole(roleName);
    }

    /**
     * 添加角色属性值
     * @param strRoleNames 添加角色列表
     */
    public void addRole(String[] strRoleNames){
        // Each string becomes an IA5String after the same non-null, non-empty check, and then the
        // array overload does the merge.
        if(strRoleNames == null || strRoleNames.length < 1) throw new RuntimeException("strRoleNames's value must existed!");
        IA5String[] roleNames = new IA5String[strRoleNames.length];
        for(int i=0; i<strRoleNames.length; i++){
            roleNames[i] = new IA5String();
            roleNames[i].setValue(strRoleNames[i]);
        }
        this.addRole(roleNames);
    }

    /**
     * 创建一个RoleSyntax信息
     * @param name IA5String角色
     * @return AttributeValue
     */
    private AttributeValue createRoleSyntaxAttributeValue(IA5String name){
        // roleAuthority is left empty. roleName is switched to its uniformResourceIdentifier
        // alternative before the IA5String is copied in, which is the alternative getRole reads
        // back.
        RoleSyntax roleSyntax = new RoleSyntax("RoleSyntax");
        roleSyntax.getRoleName().setActual(roleSyntax.getRoleName().getUniformResourceIdentifier());
        roleSyntax.getRoleName().getUniformResourceIdentifier().copy(name);
        AttributeValue value = new AttributeValue("AttributeValue");
        value.setActual(roleSyntax);
        return value;
    }

    /**
     * 获取角色列表,如果没有角色，返回空数组
     * @return String[]
     */
    public String[] getRole(){
        // Collects names from every role attribute in sequence order, accepting bare RoleSyntax
        // values as well as AttributeValue wrappers. With no roles the result is an empty array,
        // not null.
        List roleNames = new ArrayList();
        for(int i=0; i<this.getComponentCount(); i++){
            Attribute attribute = (Attribute)this.getComponent(i);
            if(attribute.getType().equals(Identifiers.id_at_role)){
                for(int j=0; j<attribute.getValues().getComponentCount(); j++){
                    RoleSyntax syntax = null;
                    AsnObject obj = attribute.getValues().getComponent(j);
                    if(obj instanceof RoleSyntax){
                        syntax = (RoleSyntax)obj;
                    }else{
                        AttributeValue value = (AttributeValue)attribute.getValues().getComponent(j);
                        syntax = (RoleSyntax)value.getActual();
                    }
                    roleNames.add(syntax.getRoleName().getUniformResourceIdentifier().toString());
                }
            }
        }
        return (String[])roleNames.toArray(new String[]{});
    }

    /**
     * 删除角色列表
     */
    public void clearRole(){
        removeAttributes(Identifiers.id_at_role);
    }

    private void removeAttributes(ObjectIdentifier type){
        // Copies all attributes, empties this sequence, then re-adds every attribute of another
        // type, so the others keep their order.
        Attributes values = new Attributes();
        values.copy(this);
        this.clearComponents();

        for(int i=0; i<values.getComponentCount(); i++){
            Attribute attribute = (Attribute)values.getComponent(i);
            if(!attribute.getType().equals(type)){
                this.addComponent(attribute,Attribute.class);
            }
        }
    }
}
