/*
 * Rule response data: a plain list of rule beans in the field list.
 */
package com.base.dto.response;

import com.base.dto.DtoSerializable;
import com.base.dto.bean.RuleBean;

import java.util.List;

/**
 * 规则的响应
 */
public class RuleResponse extends DtoSerializable {

    public List<RuleBean> list;
}
