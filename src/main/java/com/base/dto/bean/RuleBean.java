/*
 * A rule's title and content text, on top of the inherited reply fields.
 */
package com.base.dto.bean;

import com.base.dto.DtoSerializable;

/**
 * 规则
 */
public class RuleBean extends DtoSerializable {

    public String title;

    public String content;
}
