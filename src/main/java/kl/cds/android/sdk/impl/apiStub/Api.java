package kl.cds.android.sdk.impl.apiStub;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kl.cds.android.sdk.bean.AuthFinalResults;
import kl.cds.android.sdk.bean.AuthInitResults;
import kl.cds.android.sdk.bean.PushInfo;
import kl.cds.android.sdk.bean.ServiceAddress;
import kl.cds.android.sdk.bean.TestUserInfo;
import kl.cds.android.sdk.bean.UpgradeInfo;
import kl.cds.android.sdk.bean.UploadPolicySSL;
import kl.cds.android.sdk.bean.UploadPolicyVPN;
import kl.cds.android.sdk.bean.UserInfo;
import kl.cds.android.sdk.bean.policy.PersonalPolicyParams;
import kl.cds.android.sdk.constant.StatusDevice;
import kl.cds.android.sdk.constant.StatusRemoteCert;
import kl.cds.android.sdk.constant.StatusTerminal;
import kl.cds.android.sdk.constant.TypeAuth;
import kl.cds.android.sdk.constant.TypeFeedback;
import kl.cds.android.sdk.constant.TypePolicy;
import kl.cds.android.sdk.constant.TypePush;
import kl.cds.android.sdk.constant.TypeUpdate;
import kl.cds.android.sdk.exception.CdsSdkException;
import kl.cds.api.client.logic.exception.CdsApiException;
import kl.certdevice.callback.InputPINCallBack;
import kl.certdevice.exception.DeviceException;

/**
 * Sdk功能接口
 *
 */
public interface Api {


    /**
     * 服务-》信息查询
     */
    interface IPublicApi extends Api{
        /**
         * 获取服务器地址信息
         */
        ServiceAddress getServiceAddressInfo() throws CdsApiException, CdsSdkException;

        /**获取软件升级包所需要的信息 */
        UpgradeInfo getSoftwarePackageInfo() throws CdsApiException, CdsSdkException;

        /**获取软件皮肤包所需要的信息 */
        List<UpgradeInfo> getSoftwareSkinPackageInfoList() throws CdsApiException, CdsSdkException;
    }


    //登录认证
    interface  IAuth extends Api{
        /**
         * 认证申请 (获取图形验证码、短信验证码等预准备操作)
         * @param typeAuth    　认证方式
         * @param reqParams   业务参数
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        AuthInitResults authApply(TypeAuth typeAuth, Map<String,String> reqParams) throws CdsApiException, CdsSdkException;

        /**
         * 认证登录
         * @param typeAuth    　认证方式
         * @param reqParams   业务参数
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        AuthFinalResults auth(TypeAuth typeAuth, Map<String,Object> reqParams)throws CdsApiException,CdsSdkException;
    }

    //证书终端接口
    interface ITerm extends Api{

        /**
         * Unlike the other terminal methods, this one needs an Android Context. It can also fail
         * with DeviceException as well as the SDK and API exceptions.
         */
        String initTerm(Context context)throws CdsSdkException, CdsApiException, DeviceException;
        /**
         * 证书终端注册
         *
          * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        StatusTerminal registerTerm() throws CdsSdkException, CdsApiException;

        /**
         * 注册证书介质
         * @param callBack      PIN输入回调
         * @return
         * @throws CdsSdkException
         * @throws CdsApiException
         */
        StatusDevice  registerCertDevice(InputPINCallBack callBack) throws CdsSdkException, CdsApiException, DeviceException;

        /**
         * 证书终端状态查询
         *
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        StatusTerminal queryTermState() throws CdsSdkException, CdsApiException;

        /**
         * 证书终端 状态/信息 修改
         * @param reqParams
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        void updateTermState(Map<String,Object> reqParams) throws CdsSdkException, CdsApiException;

    }

    //证书功能接口
    interface ICert extends Api{

        /**
         * 证书状态查询 CERT_STATE_QUERY
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert queryCertState() throws CdsApiException, DeviceException, CdsSdkException;

        /**
         * 证书信息查询 CERT_INFO_QUERY
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        Map<String, Object> queryCertInfo() throws CdsApiException, DeviceException, CdsSdkException;

        /**
         * 证书申请 CERT_APPLY_ISSUE
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert applyCert() throws CdsApiException, DeviceException, CdsSdkException;

        /**
         * 证书签发 CERT_ISSUE
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert issueCert()throws DeviceException, CdsSdkException, CdsApiException;

        /**
         * 证书更新申请 CERT_APPLY_UPDATE
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert applyUpdateCert(TypeUpdate typeUpdate)throws DeviceException, CdsApiException, CdsSdkException;

        /**
         * 证书更新 CERT_UPDATE
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert updateCert(TypeUpdate typeUpdate)throws DeviceException, CdsSdkException, CdsApiException;

        /**
         * 证书吊销申请 CERT_APPLY_REVOKE
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert applyRevokeCert()throws DeviceException, CdsApiException, CdsSdkException;

        /**
         * 证书吊销 CERT_REVOKE
         *
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert revokeCert(String devicePin)throws DeviceException, CdsApiException, CdsSdkException;

        /**
         * 证书解锁申请 CERT_APPLY_UNLOCK
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert applyUnlockCert()throws DeviceException, CdsApiException, CdsSdkException;

        /**
         * 证书解锁 CERT_UNLOCK
         * @return
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        String unlockCert()throws DeviceException, CdsApiException, CdsSdkException;

        /**
         * 密钥恢复
         * @param sigSerial  签名证书序列号
         * @param encSerial  加密证书序列号
         * @throws CdsApiException
         * @throws DeviceException
         * @throws CdsSdkException
         */
        StatusRemoteCert applyCertRecover(String sigSerial,String encSerial)throws CdsSdkException, CdsApiException, DeviceException;

    }


    //策略功能接口
    interface IPolicy extends Api {
        /**
         * 策略更新查询　
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        Map<TypePolicy,String> queryPolicyUpdate(TypePolicy... typePolicyNames)throws CdsSdkException, CdsApiException;

        /**
         * 策略下载　
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        Map<String,Object> downloadPolicy(PersonalPolicyParams personalPolicyParams,TypePolicy... typePolicyNames)throws CdsSdkException, CdsApiException;
    }


    //消息通道功能
    interface IMsgTunnel extends  Api {
        /**
         * 用户注册
         * @param reqParams
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        String registerUser(Map<String,Object> reqParams)throws CdsApiException, CdsSdkException;

        /**
         * 用户数据新增
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        String registerUser(UserInfo userInfo) throws CdsApiException, CdsSdkException;


        /**
         * 机构通信消息查询
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        String queryOrgMsg()throws CdsApiException, CdsSdkException;

        /**
         * 查询测试用户
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        List<TestUserInfo> queryTestUsers(int userNumber) throws CdsApiException, CdsSdkException;

        /**
         * SSL需求-策略数据上传
         * @param ssl 策略数据
         */
        boolean uploadGWPolicySSL(List<UploadPolicySSL> ssl) throws CdsApiException, CdsSdkException;

        /**
         * VPN需求-策略数据上传
         * @param vpn 策略数据
         */
        boolean uploadGWPolicyVPN(List<UploadPolicyVPN> vpn) throws CdsApiException, CdsSdkException;
    }

    //反馈帮助接口
    interface IHelp extends  Api {

        /**
         * 提交反馈建议/问题　
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        void feedback(TypeFeedback type, boolean isAnnonymous,String body)throws CdsApiException, CdsSdkException;

        /**
         * 上传日志zip包
         * @param logZipByte
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        void uploadLog(byte[] logZipByte) throws CdsApiException, CdsSdkException;
    }

    //消息推送功能接口
    interface IMsgPush extends Api {

        /**
         * 获取推送信息　
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        PushInfo getInfoPushed(TypePush... typePushNames) throws CdsApiException, CdsSdkException;
    }

    //辅助功能接口
    interface ISecondary extends Api{

        /**
         * 查询服务地址　
         * @return
         * @throws CdsApiException
         */
        byte[] queryServiceUrl() throws CdsApiException;

        /**
         * 升级模块check　
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        UpgradeInfo queryUpdateInfo() throws CdsApiException, CdsSdkException;

        /**
         * 基础信息查询
         * @param syncType
         * @param reqParams
         * @return
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        Map<String,Object> queryInfo(String syncType,String reqParams) throws CdsSdkException, CdsApiException;

        /**
         * 上传用户文件zip
         * @param zipData
         */
        void uploadZip(byte[] zipData) throws CdsApiException, CdsSdkException;
    }

    //软证书管理功能类
    interface ISoftCert extends Api {

        /**
         * 团队签名
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        boolean teamSign(String signData) throws CdsSdkException, CdsApiException;
        /**
         * 团队解密
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        String teamDecrypt(String encData) throws CdsSdkException, CdsApiException;


        /**
         * 生成秘钥对
         * @throws CdsApiException
         * @throws CdsSdkException
         */
        void genKey() throws CdsSdkException, CdsApiException;


    }

}
