/*
 * Builds one deferred cipher operation per request and runs it on demand. Each with* method wraps
 * its arguments in an anonymous Responder, stores it in the responder field and returns this, so
 * calls can be chained. execute later invokes that Responder, which forwards to CipherService or
 * the package-level PillarNative bindings and wraps the outcome in a Response. Only the last with*
 * call before execute takes effect, because every one overwrites the same field. Many operations
 * first reject null or empty input with code -780 and the ErrorMessage text for that code, before
 * any native call is made.
 */
package com.melnorix.pillar.business;

import com.melnorix.pillar.Pillar;
import com.melnorix.pillar.Response;

import java.util.List;

import unnamed.ChatTarget;
import unnamed.CipherService;
import unnamed.ErrorMessage;
import unnamed.RequestPillar;

/**
 * H5APP加解密请求
 */
public class H5AppRequest extends RequestPillar {

    /**
     * The Pillar goes straight to the RequestPillar base; no operation is chosen until a with*
     * method runs.
     */
    public H5AppRequest(Pillar pillar) {
        super(pillar);
    }

    /**
     * Runs whichever operation was set last. Returns null, not an error Response, when no with*
     * method has been called. Each call runs the operation again, since the field is not cleared
     * afterwards.
     */
    @Override
    public Response execute() {
        return responder != null ? responder.respond() : null;
    }

    /**
     * 通用消息请求
     *
     * @param targetNickname 用户昵称
     * @param needSign 消息是否选择进行应用签名
     * @param peerIds 消息访问权属设定
     * @param dataToEncrypt 待加密数据
     */
    public H5AppRequest withSignedPayload(String targetNickname, boolean needSign, List<ChatTarget> peerIds, String dataToEncrypt) {
        // The Responder captures the argument references, not copies, so a change the caller makes
        // to the peerIds list before execute is seen by the call.
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                return CipherService.createUplinkMessage(targetNickname, needSign, peerIds, dataToEncrypt);
            }
        };
        return this;
    }

    /**
     * 通用消息请求
     *
     * @param dataToEncrypt 待加密数据
     * @param needSign 消息是否选择进行应用签名
     * @param peerIds 消息访问权属设定
     * @param targetNickname 用户昵称
     */
    public H5AppRequest withEncryptedPayload(byte[] dataToEncrypt, boolean needSign, List<ChatTarget> peerIds, String targetNickname) {
        // Same shape as withSignedPayload, but it takes a byte array payload, orders its arguments
        // differently and calls updateUplinkMessage instead of createUplinkMessage.
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                return CipherService.updateUplinkMessage(dataToEncrypt, needSign, peerIds, targetNickname);
            }
        };
        return this;
    }

    /**
     * header数据一致性检查
     *
     * @param header header
     */
    public H5AppRequest withHeaderCheck(byte[] header) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // The Response from CipherService is returned unchanged, unlike withHeaderVerify,
                // which builds its own Response from an int code.
                return CipherService.checkHeader(header);
            }
        };
        return this;
    }

    /**
     * header校验
     *
     * @param header header
     */
    public H5AppRequest withHeaderVerify(byte[] header) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // verifyHeader yields only an int, so the Response is assembled here. A code of 0
                // gives an empty payload, and any other code carries the ErrorMessage text for
                // that code as bytes.
                int code = CipherService.verifyHeader(header);
                if (code != 0) {
                    return new Response(code, ErrorMessage.of(code).getBytes());
                }
                return new Response(code, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 获取状态
     */
    public H5AppRequest withStatus() {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                return CipherService.getStatus();
            }
        };
        return this;
    }

    /**
     * 获取当前应用的密钥码
     */
    public H5AppRequest withCodeQuery() {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // Only the code is reported and the payload is always an empty array, so callers
                // read the outcome from getCode.
                int code = CipherService.queryCode();
                return new Response(code, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 获取数字证书
     * @param type 证书类型
     */
    public H5AppRequest withCertification(CertificationType type) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // The enum's int value, 1 or 2, is what reaches CipherService.
                return CipherService.getCertification(type.value);
            }
        };
        return this;
    }

    /**
     * 证书解析
     * @param cert 待解析证书
     */
    public H5AppRequest withCertificateParse(byte[] cert) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // A null certificate and a zero-length one both stop here with -780 and never
                // reach the parser.
                if (cert == null || cert.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                return CipherService.parseCertificate(cert);
            }
        };
        return this;
    }

    /**
     * 签名类请求
     * @param data 待签名消息体
     */
    public H5AppRequest withSignature(byte[] data) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                if (data == null || data.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                // getKeyType is called on the outer request when execute runs, not when
                // withSignature is called.
                return PillarNative.signatureSign(H5AppRequest.this.getKeyType(), data);
            }
        };
        return this;
    }

    /**
     * 验签类请求
     * @param data 待验签消息体
     * @param signature 签名数据
     */
    public H5AppRequest withSignatureVerify(byte[] data, byte[] signature) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // Both the data and the signature must be non-null and non-empty; if either fails,
                // the request returns -780.
                if (data == null || signature == null || data.length < 1|| signature.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                return PillarNative.signatureVerify(H5AppRequest.this.getKeyType(), data, signature);
            }
        };
        return this;
    }

    /**
     * 流签名
     * @param streamId 流id
     * @param streamType 流类型
     */
    public H5AppRequest withSegmentSign(String streamId, int streamType) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // There is no input check here: streamId and streamType go to the native side as
                // given, including a null streamId.
                return PillarNative.signatureSegmentSign(H5AppRequest.this.getKeyType(), streamId, streamType);
            }
        };
        return this;
    }

    /**
     * 流验签
     * @param streamId 流id
     * @param streamType 流类型
     * @param data 待验签消息体
     */
    public H5AppRequest withSegmentVerify(String streamId, int streamType, byte[] data) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // Only the data is checked; streamId may still be null.
                if (data == null || data.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                return PillarNative.signatureSegmentVerify(H5AppRequest.this.getKeyType(), streamId, streamType, data);
            }
        };
        return this;
    }

    /**
     * 请求应用签名
     * @param data 待签名请求
     */
    public H5AppRequest withApplicationSign(byte[] data) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                if (data == null || data.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                // Unlike the other signing calls, this one passes no key type.
                return PillarNative.convertApplicationSign(data);
            }
        };
        return this;
    }

    /**
     * 三方APP加密
     *
     * @param key key数据
     * @param inData 待加密负载
     */
    public H5AppRequest withThirdAppEncryptBuffer(byte[] key, byte[] inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // Both the key and the payload must be non-null and non-empty before the native
                // call.
                if (inData == null || inData.length < 1 || key == null || key.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                return PillarNative.thirdAppEncryptBuffer(H5AppRequest.this.getKeyType(), inData, key);
            }
        };
        return this;
    }

    /**
     * 三方APP解密
     * @param key key数据
     * @param inData 待解密负载
     */
    public H5AppRequest withThirdAppDecryptBuffer(byte[] key, byte[] inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                if (inData == null || inData.length < 1 || key == null || key.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                return PillarNative.thirdAppDecryptBuffer(H5AppRequest.this.getKeyType(), inData, key);
            }
        };
        return this;
    }

    /**
     * 流加密
     * @param id 流ID
     * @param type 流类型
     * @param addtionalData 附加数据
     * @param uid 用户uid
     * @param inData 待加密数据
     */
    public H5AppRequest withThirdAppSegmentEncrypt(String id, int type, String addtionalData, int uid, byte[]inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                if (inData == null || inData.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                // The native call yields only a status code, so the Response pairs it with an
                // empty payload.
                int result = PillarNative.thirdAppSegmentEncrypt(H5AppRequest.this.getKeyType(), inData, id, 0, addtionalData, uid);
                return new Response(result, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 流解密
     * @param id 流ID
     * @param type 流类型
     * @param addtionalData 附加数据
     * @param uid 用户uid
     * @param inData 待解密数据
     */
    public H5AppRequest withThirdAppSegmentDecrypt(String id, int type, String addtionalData, int uid, byte[]inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                if (inData == null || inData.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                // As in the encrypt variant, only the status code comes back, with an empty
                // payload.
                int result = PillarNative.thirdAppSegmentDecrypt(H5AppRequest.this.getKeyType(), inData, id, 0, addtionalData, uid);
                return new Response(result, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 三方APP加密
     * <p>先做header有效性检查，再生成对称密钥header并加密</p>
     *
     * @param key header数据
     * @param streamId 流ID
     * @param addtionalData 附加数据
     * @param uid 用户uid
     */
    public H5AppRequest withThirdAppEncrypt(byte[] key, String streamId, String addtionalData, int uid) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // The key must pass verifyHeader, or failing that checkHeader. The request stops
                // only when both report nonzero, and then it returns checkHeader's Response. For
                // example, verifyHeader giving -1 and checkHeader giving 0 lets encryption go on.
                int code = CipherService.verifyHeader(key);
                if (code != 0) {
                    Response crossState = CipherService.checkHeader(key);
                    if (crossState.getCode() != 0) {
                        return crossState;
                    }
                }
                // A symmetric header (type 1) is generated from the key. A nonzero code or a null
                // result ends the request, returning that Response as it is.
                Response header = PillarNative.generateCipherHeader(CipherHeaderType.CIPHER_HEADER_SYMMETRY.value, key);
                if (header.getCode() != 0 || header.getResult() == null) {
                    return header;
                }
                // The generated header, not the key, is the data passed to thirdAppSegmentEncrypt.
                // The Response pairs the encrypt code with those header bytes, so the header comes
                // back even when this step reports a nonzero code.
                code = PillarNative.thirdAppSegmentEncrypt(H5AppRequest.this.getKeyType(), header.getResult(), streamId, 0, addtionalData, uid);
                return new Response(code, header.getResult());
            }
        };
        return this;
    }

    /**
     * 三方APP解密
     * @param key header数据
     * @param streamId 流ID
     * @param addtionalData 附加数据
     * @param uid 用户uid
     * @param eKeyHead ek
     */
    public H5AppRequest withThirdAppDecrypt(byte[] key, String streamId, String addtionalData, int uid, byte[]eKeyHead) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // This is the same two-step header gate as in withThirdAppEncrypt.
                int code = CipherService.verifyHeader(key);
                if (code != 0) {
                    Response crossState = CipherService.checkHeader(key);
                    if (crossState.getCode() != 0) {
                        return crossState;
                    }
                }
                // Decryption runs only when key and eKeyHead match (code 0); otherwise the match
                // code itself is returned. The payload is empty either way.
                code = PillarNative.cipherHeaderMatch(key, eKeyHead);
                if (code == 0) {
                    code = PillarNative.thirdAppSegmentDecrypt(H5AppRequest.this.getKeyType(), eKeyHead, streamId, 0, addtionalData, uid);
                }
                return new Response(code, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 更新密钥header
     *
     * @param type header类型 {@link CipherHeaderType}
     * @param head 原有的密钥header
     * @param updateKey 新密钥
     * @param inData 当前密钥下的header数据
     */
    public H5AppRequest withCipherHeaderUpdate(CipherHeaderType type, byte[] head, byte[] updateKey, byte[] inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // There are no input checks: the three arrays go to the native layer as given, and
                // type must be non-null or reading type.value throws.
                return PillarNative.updateCipherHeader(type.value, head, updateKey, inData);
            }
        };
        return this;
    }

    /**
     * 数据一致性检查
     *
     * @param header ek header数据
     */
    public H5AppRequest withCipherHeadCheck(byte[] header) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // The code stays -780 unless a header is given. Only null is rejected, so a
                // zero-length array still reaches the native check. The payload is always an empty
                // array rather than error text.
                int checkResult = -780;
                if (header != null) {
                    checkResult = PillarNative.cipherHeadCheck(header);
                }
                return new Response(checkResult, new byte[0]);
            }
        };
        return this;
    }

    /**
     * 密钥header匹配检查
     *
     * @param header 目标header数据
     * @param inData ek header数据
     */
    public H5AppRequest withCipherHeaderMatch(byte[] header, byte[] inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // Both arrays must be non-null and non-empty; otherwise the request returns -780
                // with the error text.
                if (header == null || inData == null || header.length < 1|| inData.length < 1) {
                    return new Response(-780, ErrorMessage.of(-780).getBytes());
                }
                int code = PillarNative.cipherHeaderMatch(header, inData);
                return new Response(code, "".getBytes());
            }
        };
        return this;
    }

    /**
     * 生成密钥 Header
     *
     * @param type header类型 {@link CipherHeaderType}
     * @param inData 原始数据，可以为空
     */
    public H5AppRequest withCipherHeader(CipherHeaderType type, byte[]inData) {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // inData may be null, but type must not be, since its value is read here.
                return PillarNative.generateCipherHeader(type.value, inData);
            }
        };
        return this;
    }

    /**
     * 生成本地密钥头
     */
    public H5AppRequest withLocalKeyHeader() {
        responder = new RequestPillar.Responder() {
            @Override
            public Response respond() {
                // The header type is fixed to 3, with no input data.
                return PillarNative.generateCipherHeader(CipherHeaderType.CIPHER_HEADER_LOCAL_KEY.value, null);
            }
        };
        return this;
    }

    /**
     * 加密类型
     */
    public enum CipherHeaderType {

        /**
         * 对称
         */
        CIPHER_HEADER_SYMMETRY(1),

        /**
         * 非对称（数字信封）
         */
        CIPHER_HEADER_DIGITAL_ENVELOP(2),

        /**
         * 本地数据加密密钥
         */
        CIPHER_HEADER_LOCAL_KEY(3),

        /**
         * 聊天加密密钥
         */
        CIPHER_HEADER_CHAT_KEY(4),

        /**
         * ek header
         */
        CIPHER_HEADER_EK(5);

        /**
         * This numeric code is what the native header calls receive; valueOf(int) accepts the same
         * numbers.
         */
        private int value;

        CipherHeaderType(int value) {
            this.value = value;
        }

        /**
         * Maps a native code back to a constant. It overloads, and does not replace, the implicit
         * valueOf(String). For example, 5 gives CIPHER_HEADER_EK, while 0 or 6 fall through the
         * switch and give null.
         */
        static public CipherHeaderType valueOf(int type) {
            switch (type) {
                case 1:return CIPHER_HEADER_SYMMETRY;
                case 2:return CIPHER_HEADER_DIGITAL_ENVELOP;
                case 3:return CIPHER_HEADER_LOCAL_KEY;
                case 4:return CIPHER_HEADER_CHAT_KEY;
                case 5:return CIPHER_HEADER_EK;
            }
            return null;
        }
    }

    /**
     * Certificate kinds; the value, 1 or 2, is sent as the type to CipherService.getCertification.
     */
    public enum CertificationType {
        //数字证书申请
        CIPHER(1),

        //数字签名证书申请
        SIGNATURE(2);
        private int value;

        CertificationType(int value) {
            this.value = value;
        }
    }

    /**
     * Holds the pending operation. It is null until the first with* call, and each later call
     * replaces it.
     */
    private RequestPillar.Responder responder;
}
