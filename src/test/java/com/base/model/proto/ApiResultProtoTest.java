package com.base.model.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.Test;

public class ApiResultProtoTest {
    @Test
    public void envelopeSurvivesTheWire() throws Exception {
        byte[] wire = ApiResultProto.ApiResult.newBuilder().setCode(200).setMsg("ok")
                .setData(ByteString.copyFromUtf8("[1,2]")).setFromCache(true).build().toByteArray();
        ApiResultProto.ApiResult back = ApiResultProto.ApiResult.parseFrom(wire);
        assertEquals(200, back.getCode());
        assertEquals("ok", back.getMsg());
        assertEquals("[1,2]", back.getData().toStringUtf8());
        assertTrue(back.getFromCache());
        ApiResultProto.ApiResult empty = ApiResultProto.ApiResult.parseFrom(new byte[0]);
        assertEquals("", empty.getMsg());
        assertFalse(empty.getFromCache());
    }
}
