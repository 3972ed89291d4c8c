package com.base.model.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ApiResultProto {
    private ApiResultProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class ApiResult extends GeneratedMessageLite<ApiResult, ApiResult.Builder> implements ApiResultOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        private static final ApiResult DEFAULT_INSTANCE;
        public static final int DATA_FIELD_NUMBER = 3;
        public static final int FROMCACHE_FIELD_NUMBER = 4;
        public static final int MSG_FIELD_NUMBER = 2;
        private static volatile Parser<ApiResult> PARSER;
        private int code_;
        private boolean fromCache_;
        private String msg_;
        private ByteString data_;

        private ApiResult() {
            this.msg_ = "";
            this.data_ = ByteString.EMPTY;
        }

        public int getCode() {
            return this.code_;
        }

        private void setCode(int value) {
            this.code_ = value;
        }

        private void clearCode() {
            this.code_ = 0;
        }

        public String getMsg() {
            return this.msg_;
        }

        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(this.msg_);
        }

        private void setMsg(String value) {
            Objects.requireNonNull(value);
            this.msg_ = value;
        }

        private void setMsgBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.msg_ = byteString.toStringUtf8();
        }

        private void clearMsg() {
            this.msg_ = getDefaultInstance().getMsg();
        }

        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString byteString) {
            Objects.requireNonNull(byteString);
            this.data_ = byteString;
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        public boolean getFromCache() {
            return this.fromCache_;
        }

        private void setFromCache(boolean value) {
            this.fromCache_ = value;
        }

        private void clearFromCache() {
            this.fromCache_ = false;
        }

        public static ApiResult parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static ApiResult parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static ApiResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ApiResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
        }

        public static ApiResult parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ApiResult parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ApiResult parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static ApiResult parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static ApiResult parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static ApiResult parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static ApiResult parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static ApiResult parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ApiResult apiResult) {
            return DEFAULT_INSTANCE.createBuilder(apiResult);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ApiResult, Builder> implements ApiResultOrBuilder {
            private Builder() {
                super(ApiResult.DEFAULT_INSTANCE);
            }

            @Override 
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public String getMsg() {
                return instance.getMsg();
            }

            @Override
            public ByteString getMsgBytes() {
                return instance.getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                instance.setMsg(value);
                return this;
            }

            public Builder setMsgBytes(ByteString byteString) {
                copyOnWrite();
                instance.setMsgBytes(byteString);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                instance.clearMsg();
                return this;
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public Builder setData(ByteString byteString) {
                copyOnWrite();
                instance.setData(byteString);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            @Override 
            public boolean getFromCache() {
                return instance.getFromCache();
            }

            public Builder setFromCache(boolean value) {
                copyOnWrite();
                instance.setFromCache(value);
                return this;
            }

            public Builder clearFromCache() {
                copyOnWrite();
                instance.clearFromCache();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new ApiResult();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\n\u0004\u0007", new Object[]{"code_", "msg_", "data_", "fromCache_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ApiResult> parser = PARSER;
                    if (parser == null) {
                        synchronized (ApiResult.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            ApiResult defaultInstance = new ApiResult();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ApiResult.class, defaultInstance);
        }

        public static ApiResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ApiResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ApiResultOrBuilder extends MessageLiteOrBuilder {
        int getCode();

        ByteString getData();

        boolean getFromCache();

        String getMsg();

        ByteString getMsgBytes();
    }
}
