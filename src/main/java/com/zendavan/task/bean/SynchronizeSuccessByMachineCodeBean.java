package com.zendavan.task.bean;

import com.zendavan.commonlib.bean.App;
import com.zendavan.commonlib.bean.CommonBean;
import com.zendavan.commonlib.bean.User;

import app.helper.JsonUtils;
import app.helper.SignUtils;

public class SynchronizeSuccessByMachineCodeBean extends CommonBean {

    private String machineCode;
    private String operationSequenceId;

    public static SynchronizeSuccessByMachineCodeBean createRequest(String phone, String machineCode, int operationSequenceId) {
        User user = new User(phone);

        SynchronizeSuccessByMachineCodeBean request = new SynchronizeSuccessByMachineCodeBean();
        request.setUser(user);
        request.setAct("synchronizeSuccessByMachineCode");
        request.setApp(App.getInstance());
        request.setMachineCode(machineCode);
        request.setOperationSequenceId(operationSequenceId);
        // Computed last so the signature covers machineCode and the id. A field set after this
        // line would not be part of it.
        request.setSign(SignUtils.sign(JsonUtils.toJson(request)));
        return request;
    }


    public String getMachineCode() {
        return machineCode;
    }

    public String getOperationSequenceId() {
        return operationSequenceId;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    /**
     * The int is kept as text, so 15 is sent as "15", and the getter returns that text.
     */
    public void setOperationSequenceId(int operationSequenceId) {
        this.operationSequenceId = String.valueOf(operationSequenceId);
    }
}
