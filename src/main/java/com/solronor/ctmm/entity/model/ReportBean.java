/*
 * Carries one report: its content, evidence photos, remarks and the code of the person reported.
 * Values are set through the four-argument constructor or the setters.
 */
package com.solronor.ctmm.entity.model;

/**
 * 描述：举报案例
 */
public class ReportBean {
    private String content;//举报内容
    private String evidencePhotos;//证据图片
    private String remarks;//备注
    private String respondentCode;//被举报人编号

    /**
     * Leaves all four fields null, to be filled through the setters.
     */
    public ReportBean() {
    }

    /**
     * The parameter order is evidencePhotos, remarks, content, respondentCode, which differs from
     * the field order. Passing values in field order would put the content into evidencePhotos.
     */
    public ReportBean(String evidencePhotos, String remarks, String content, String respondentCode) {
        this.evidencePhotos = evidencePhotos;
        this.remarks = remarks;
        this.content = content;
        this.respondentCode = respondentCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEvidencePhotos() {
        return evidencePhotos;
    }

    public void setEvidencePhotos(String evidencePhotos) {
        this.evidencePhotos = evidencePhotos;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRespondentCode() {
        return respondentCode;
    }

    public void setRespondentCode(String respondentCode) {
        this.respondentCode = respondentCode;
    }
}
