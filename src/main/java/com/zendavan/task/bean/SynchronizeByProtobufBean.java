package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class SynchronizeByProtobufBean extends CommonBean {

    private String machineCode;
    private String merge;
    private OperationSequenceBean operationSequence;

    /**
     * Private so that createRequest, which signs the finished request, is the only way to build
     * one.
     */
    private SynchronizeByProtobufBean() {

    }

    public static SynchronizeByProtobufBean createRequest(String phone, String machineCode, int id) {
        User user = new User(phone);

        // The int id is stored as text, so 7 becomes "7".
        OperationSequenceBean operationSequence = new OperationSequenceBean(id);

        SynchronizeByProtobufBean synchronizeByProtobufBean = new SynchronizeByProtobufBean();
        synchronizeByProtobufBean.setUser(user);
        synchronizeByProtobufBean.setAct("synchronizeByProtobuf");
        synchronizeByProtobufBean.setApp(App.getInstance());
        synchronizeByProtobufBean.setMachineCode(machineCode);
        synchronizeByProtobufBean.setOperationSequence(operationSequence);
        // merge is always "0" for requests built here.
        synchronizeByProtobufBean.setMerge("0");
        // Must run after every setter above, because the signature is computed from the JSON of
        // the request at this point.
        synchronizeByProtobufBean.setSign(SignUtils.sign(JsonUtils.toJson(synchronizeByProtobufBean)));
        return synchronizeByProtobufBean;
    }


    /**
     * Wraps one id. setId takes an int and keeps it as text, the same as the constructor.
     */
    public static class OperationSequenceBean {
        private String id;

        public OperationSequenceBean(int id) {
            this.id = String.valueOf(id);
        }

        public String getId() {
            return id;
        }

        public void setId(int id) {
            this.id = String.valueOf(id);
        }
    }


    public String getMachineCode() {
        return machineCode;
    }

    public String getMerge() {
        return merge;
    }

    public OperationSequenceBean getOperationSequence() {
        return operationSequence;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setMerge(String merge) {
        this.merge = merge;
    }

    public void setOperationSequence(OperationSequenceBean operationSequence) {
        this.operationSequence = operationSequence;
    }
}
