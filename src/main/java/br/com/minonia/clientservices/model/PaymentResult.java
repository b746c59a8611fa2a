/*
 * Holds the outcome of a payment transaction as a flat data carrier that Gson fills from, or
 * writes to, JSON whose snake_case keys each @SerializedName maps onto a camelCase field. No
 * method does more than read or replace one field, so nothing is validated, derived or kept
 * consistent between fields. The object holds whatever the sender put in the JSON, with null for
 * any key that was absent. It implements Serializable, so it can also travel through Java
 * serialization.
 */
package br.com.minonia.clientservices.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentResult implements Serializable {
    /**
     * The fixed serialVersionUID lets Java deserialization accept streams written before a field
     * was added or removed: fields unknown to the stream stay null, and fields the class no longer
     * has are ignored.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field leaves the JSON
     * unchanged. Changing the annotation value, though, breaks every producer and consumer of this
     * payload.
     */
    @SerializedName("request_id")
    private String requestId;

    @SerializedName("company_code")
    private String companyCode;

    @SerializedName("store_code")
    private String storeCode;

    @SerializedName("payment_pos_code")
    private String paymentPosCode;

    /**
     * Numeric codes use wrapper types rather than int or long, so a missing key reads as null
     * instead of 0 and callers can tell "not sent" apart from a real zero.
     */
    @SerializedName("integration_model")
    private Integer integrationModel;

    /**
     * point_of_sale is the only Long, so it accepts values above 2147483647 that an Integer field
     * would reject, up to 2^63-1.
     */
    @SerializedName("point_of_sale")
    private Long pointOfSale;

    /**
     * Boolean, not boolean, so an absent remote_pinpad stays null. Using getRemotePinpad()
     * directly in an if or with ! unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("remote_pinpad")
    private Boolean remotePinpad;

    /**
     * Dates and times, here and in transaction_timestamp, transaction_date and transaction_time,
     * are kept as raw strings. Gson never parses them, so any format, including a malformed one,
     * passes through unchanged.
     */
    @SerializedName("opening_date")
    private String openingDate;

    @SerializedName("transaction_code")
    private Integer transactionCode;

    @SerializedName("return_code")
    private Integer returnCode;

    /**
     * transaction_code_ctf is a String while transaction_code is an Integer, so the two cannot be
     * compared without conversion. If the JSON sends a number for this key, Gson stores its text.
     */
    @SerializedName("transaction_code_ctf")
    private String transactionCodeCtf;

    /**
     * BigDecimal keeps the amount exactly as written: 10.10 is read as unscaled 1010 with scale 2,
     * whereas a double would hold a binary approximation. Compare amounts with compareTo, since
     * equals treats 10.1 and 10.10 as different.
     */
    @SerializedName("amount")
    private BigDecimal amount;

    /**
     * installments stays null when the key is absent, so any arithmetic on it needs a null check
     * first.
     */
    @SerializedName("installments")
    private Integer installments;

    @SerializedName("authorizer_code")
    private String authorizerCode;

    @SerializedName("authorizer_name")
    private String authorizerName;

    @SerializedName("authorizer_response_code")
    private String authorizerResponseCode;

    @SerializedName("document_number")
    private String documentNumber;

    /**
     * nsu_ctf is an Integer, while authorizer_nsu is a String. A JSON value for this key that is
     * not a whole number fitting in 32 bits, such as 1.5 or 3000000000, makes Gson fail the whole
     * parse with a JsonSyntaxException.
     */
    @SerializedName("nsu_ctf")
    private Integer nsuCtf;

    @SerializedName("consumer_document_type")
    private Integer consumerDocumentType;

    @SerializedName("consumer_document_number")
    private String consumerDocumentNumber;

    @SerializedName("service_tax")
    private Integer serviceTax;

    @SerializedName("transaction_timestamp")
    private String transactionTimestamp;

    @SerializedName("authorizer_nsu")
    private String authorizerNsu;

    @SerializedName("van_code")
    private String vanCode;

    @SerializedName("van_name")
    private String vanName;

    @SerializedName("approval_code")
    private String approvalCode;

    @SerializedName("mac")
    private String mac;

    @SerializedName("cnpj")
    private String cnpj;

    /**
     * error_code is a String, unlike return_code, which is an Integer. Nothing in this class links
     * the two, so a success or failure check must read whichever field the sender fills.
     */
    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("transaction_description")
    private String transactionDescription;

    /**
     * Each receipt text is held as one string exactly as received, with any escaped line breaks
     * already turned into real ones by Gson. Nothing here splits or formats the text for printing.
     */
    @SerializedName("consumer_receipt")
    private String consumerReceipt;

    @SerializedName("consumer_receipt_reprint")
    private String consumerReceiptReprint;

    @SerializedName("company_receipt")
    private String companyReceipt;

    @SerializedName("company_receipt_reprint")
    private String companyReceiptReprint;

    @SerializedName("reduced_receipt")
    private String reducedReceipt;

    @SerializedName("financial_institution_code")
    private String financialInstitutionCode;

    @SerializedName("financial_institution_name")
    private String financialInstitutionName;

    @SerializedName("transaction_date")
    private String transactionDate;

    @SerializedName("transaction_time")
    private String transactionTime;

    @SerializedName("logo")
    private String logo;

    @SerializedName("cpf")
    private String cpf;

    @SerializedName("display")
    private String display;

    /**
     * card_brand and acquiring_network_name are free-form strings with no enumeration behind them,
     * so a new value needs no code change here.
     */
    @SerializedName("card_brand")
    private String cardBrand;

    @SerializedName("acquiring_network_name")
    private String acquiringNetworkName;

    /**
     * Every field holds an immutable type (String, Integer, Long, Boolean or BigDecimal), so
     * getters can return the stored reference without letting callers alter this object; only
     * setters change it.
     */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getPaymentPosCode() {
        return paymentPosCode;
    }

    public void setPaymentPosCode(String paymentPosCode) {
        this.paymentPosCode = paymentPosCode;
    }

    public Integer getIntegrationModel() {
        return integrationModel;
    }

    public void setIntegrationModel(Integer integrationModel) {
        this.integrationModel = integrationModel;
    }

    public Long getPointOfSale() {
        return pointOfSale;
    }

    public void setPointOfSale(Long pointOfSale) {
        this.pointOfSale = pointOfSale;
    }

    public Boolean getRemotePinpad() {
        return remotePinpad;
    }

    public void setRemotePinpad(Boolean remotePinpad) {
        this.remotePinpad = remotePinpad;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public Integer getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(Integer transactionCode) {
        this.transactionCode = transactionCode;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(Integer returnCode) {
        this.returnCode = returnCode;
    }

    public String getTransactionCodeCtf() {
        return transactionCodeCtf;
    }

    public void setTransactionCodeCtf(String transactionCodeCtf) {
        this.transactionCodeCtf = transactionCodeCtf;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Null is accepted here as in every setter. With a default Gson instance, a null field is left
     * out of the written JSON entirely rather than written as null.
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Integer getInstallments() {
        return installments;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public String getAuthorizerCode() {
        return authorizerCode;
    }

    public void setAuthorizerCode(String authorizerCode) {
        this.authorizerCode = authorizerCode;
    }

    public String getAuthorizerName() {
        return authorizerName;
    }

    public void setAuthorizerName(String authorizerName) {
        this.authorizerName = authorizerName;
    }

    public String getAuthorizerResponseCode() {
        return authorizerResponseCode;
    }

    public void setAuthorizerResponseCode(String authorizerResponseCode) {
        this.authorizerResponseCode = authorizerResponseCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public Integer getNsuCtf() {
        return nsuCtf;
    }

    public void setNsuCtf(Integer nsuCtf) {
        this.nsuCtf = nsuCtf;
    }

    public Integer getConsumerDocumentType() {
        return consumerDocumentType;
    }

    public void setConsumerDocumentType(Integer consumerDocumentType) {
        this.consumerDocumentType = consumerDocumentType;
    }

    public String getConsumerDocumentNumber() {
        return consumerDocumentNumber;
    }

    public void setConsumerDocumentNumber(String consumerDocumentNumber) {
        this.consumerDocumentNumber = consumerDocumentNumber;
    }

    public Integer getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(Integer serviceTax) {
        this.serviceTax = serviceTax;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public String getAuthorizerNsu() {
        return authorizerNsu;
    }

    public void setAuthorizerNsu(String authorizerNsu) {
        this.authorizerNsu = authorizerNsu;
    }

    public String getVanCode() {
        return vanCode;
    }

    public void setVanCode(String vanCode) {
        this.vanCode = vanCode;
    }

    public String getVanName() {
        return vanName;
    }

    public void setVanName(String vanName) {
        this.vanName = vanName;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }

    public String getConsumerReceipt() {
        return consumerReceipt;
    }

    public void setConsumerReceipt(String consumerReceipt) {
        this.consumerReceipt = consumerReceipt;
    }

    public String getConsumerReceiptReprint() {
        return consumerReceiptReprint;
    }

    public void setConsumerReceiptReprint(String consumerReceiptReprint) {
        this.consumerReceiptReprint = consumerReceiptReprint;
    }

    public String getCompanyReceipt() {
        return companyReceipt;
    }

    public void setCompanyReceipt(String companyReceipt) {
        this.companyReceipt = companyReceipt;
    }

    public String getCompanyReceiptReprint() {
        return companyReceiptReprint;
    }

    public void setCompanyReceiptReprint(String companyReceiptReprint) {
        this.companyReceiptReprint = companyReceiptReprint;
    }

    public String getReducedReceipt() {
        return reducedReceipt;
    }

    public void setReducedReceipt(String reducedReceipt) {
        this.reducedReceipt = reducedReceipt;
    }

    public String getFinancialInstitutionCode() {
        return financialInstitutionCode;
    }

    public void setFinancialInstitutionCode(String financialInstitutionCode) {
        this.financialInstitutionCode = financialInstitutionCode;
    }

    public String getFinancialInstitutionName() {
        return financialInstitutionName;
    }

    public void setFinancialInstitutionName(String financialInstitutionName) {
        this.financialInstitutionName = financialInstitutionName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getAcquiringNetworkName() {
        return acquiringNetworkName;
    }

    public void setAcquiringNetworkName(String acquiringNetworkName) {
        this.acquiringNetworkName = acquiringNetworkName;
    }

}
