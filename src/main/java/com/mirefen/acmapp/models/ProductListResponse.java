/*
 * Holds a product-list reply as plain data: the outer class wraps a list of Product records. Each
 * Product carries string, boolean and integer fields plus a list of ProductAttribute name/value
 * pairs. Every field is tagged with a JsonKey naming its snake_case key, so renaming a Java field
 * leaves the key as it was, while editing the annotation changes it. No method validates or
 * converts anything: getters return the stored references, and setters and the chaining with*
 * methods overwrite them. Both nested classes are non-static, so each instance has to be created
 * through an enclosing ProductListResponse.
 */
package com.mirefen.acmapp.models;

import json.JsonKey;

import java.util.List;

public class ProductListResponse {

    /**
     * The list starts as null rather than empty, so a reply that never sets it leaves getResult
     * returning null, and callers need a null check before iterating.
     */
    @JsonKey("result")
    private List<Product> result = null;

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by this
     * response too.
     */
    public List<Product> getResult() {
        return result;
    }

    public void setResult(List<Product> result) {
        this.result = result;
    }




    /**
     * Non-static inner class: a new instance needs an outer object, written as response.new
     * Product(), and each one keeps a reference to that response.
     */
    public  class Product {

        @JsonKey("attribute_set_id")
        private String attributeSetId;
        @JsonKey("connection_type")
        private String connectionType;
        @JsonKey("created_at")
        private String createdAt;
        @JsonKey("description")
        private String description;
        /**
         * Prices, including the special price, are held as raw strings, so any arithmetic or
         * comparison needs the caller to parse them first and to handle text that is not a number.
         */
        @JsonKey("final_price")
        private String finalPrice;
        /**
         * Boxed type: it stays null when never set, and unboxing a null into a boolean condition
         * throws NullPointerException.
         */
        @JsonKey("is_in_stock")
        private Boolean isInStock;
        @JsonKey("price")
        private String price;
        @JsonKey("product_code")
        private String productCode;
        @JsonKey("product_id")
        private String productId;
        @JsonKey("product_name")
        private String productName;
        @JsonKey("product_type")
        private String productType;
        /**
         * Also boxed, so null is possible and is distinct from a quantity of 0.
         */
        @JsonKey("qty")
        private Integer qty;
        @JsonKey("short_description")
        private String shortDescription;
        @JsonKey("sku")
        private String sku;
        @JsonKey("small_image")
        private String smallImage;
        /**
         * The special from and to dates stay unparsed strings, and nothing here checks their
         * format or that the start comes before the end.
         */
        @JsonKey("special_from_date")
        private String specialFromDate;
        @JsonKey("special_price")
        private String specialPrice;
        @JsonKey("special_to_date")
        private String specialToDate;
        @JsonKey("thumb_image")
        private String thumbImage;
        @JsonKey("wishlist")
        private String wishlist;
        /**
         * Like result, this list and the two below default to null, not to an empty list.
         */
        @JsonKey("attribute")
        private List<ProductAttribute> attribute = null;
        /**
         * Elements are typed Object, so readers must check and cast each entry themselves, because
         * this class does not fix the shape of an image or option entry.
         */
        @JsonKey("all_image")
        private List<Object> allImage = null;
        @JsonKey("options")
        private List<Object> options = null;

        public List<Object> getAllImage() {
            return allImage;
        }

        public List<ProductAttribute> getAttribute() {
            return attribute;
        }

        public String getAttributeSetId() {
            return attributeSetId;
        }

        public String getConnectionType() {
            return connectionType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDescription() {
            return description;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        /**
         * Returns null when no stock flag was set, so test it with Boolean.TRUE.equals(...) rather
         * than unboxing it.
         */
        public Boolean getIsInStock() {
            return isInStock;
        }

        public List<Object> getOptions() {
            return options;
        }

        public String getPrice() {
            return price;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductType() {
            return productType;
        }

        public Integer getQty() {
            return qty;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getSku() {
            return sku;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getSpecialFromDate() {
            return specialFromDate;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public String getSpecialToDate() {
            return specialToDate;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public String getWishlist() {
            return wishlist;
        }

        /**
         * Setters store the given reference without copying it, so later changes to a passed-in
         * list show up in this product.
         */
        public void setAllImage(List<Object> allImage) {
            this.allImage = allImage;
        }

        public void setAttribute(List<ProductAttribute> attribute) {
            this.attribute = attribute;
        }

        public void setAttributeSetId(String attributeSetId) {
            this.attributeSetId = attributeSetId;
        }

        public void setConnectionType(String connectionType) {
            this.connectionType = connectionType;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setIsInStock(Boolean isInStock) {
            this.isInStock = isInStock;
        }

        public void setOptions(List<Object> options) {
            this.options = options;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setSmallImage(String smallImage) {
            this.smallImage = smallImage;
        }

        public void setSpecialFromDate(String specialFromDate) {
            this.specialFromDate = specialFromDate;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public void setSpecialToDate(String specialToDate) {
            this.specialToDate = specialToDate;
        }

        public void setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
        }

        public void setWishlist(String wishlist) {
            this.wishlist = wishlist;
        }

        /**
         * The with* methods make the same assignment as the matching setter but return this, so
         * calls chain, e.g. product.withSku(s).withQty(2). They change the current object rather
         * than building a new one.
         */
        public Product withAllImage(List<Object> allImage) {
            this.allImage = allImage;
            return this;
        }

        public Product withAttribute(List<ProductAttribute> attribute) {
            this.attribute = attribute;
            return this;
        }

        public Product withAttributeSetId(String attributeSetId) {
            this.attributeSetId = attributeSetId;
            return this;
        }

        public Product withConnectionType(String connectionType) {
            this.connectionType = connectionType;
            return this;
        }

        public Product withCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Product withDescription(String description) {
            this.description = description;
            return this;
        }

        public Product withFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
            return this;
        }

        public Product withIsInStock(Boolean isInStock) {
            this.isInStock = isInStock;
            return this;
        }

        public Product withOptions(List<Object> options) {
            this.options = options;
            return this;
        }

        public Product withPrice(String price) {
            this.price = price;
            return this;
        }

        public Product withProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Product withProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Product withProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Product withProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public Product withQty(Integer qty) {
            this.qty = qty;
            return this;
        }

        public Product withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        public Product withSku(String sku) {
            this.sku = sku;
            return this;
        }

        public Product withSmallImage(String smallImage) {
            this.smallImage = smallImage;
            return this;
        }

        public Product withSpecialFromDate(String specialFromDate) {
            this.specialFromDate = specialFromDate;
            return this;
        }

        public Product withSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
            return this;
        }

        public Product withSpecialToDate(String specialToDate) {
            this.specialToDate = specialToDate;
            return this;
        }

        public Product withThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
            return this;
        }

        public Product withWishlist(String wishlist) {
            this.wishlist = wishlist;
            return this;
        }

    }





    /**
     * A single name/value pair from a product's attribute list. Both parts are strings, and like
     * Product it is a non-static inner class that needs an enclosing response.
     */
    public  class ProductAttribute {

        @JsonKey("name")
        private String name;
        @JsonKey("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Chaining form of setName that returns the same instance, allowing
         * attr.withName(n).withValue(v).
         */
        public ProductAttribute withName(String name) {
            this.name = name;
            return this;
        }

        public ProductAttribute withValue(String value) {
            this.value = value;
            return this;
        }

    }



}
