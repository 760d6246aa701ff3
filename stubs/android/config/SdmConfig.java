/*
 * Stand-in for HMS Location kit's SDM configuration (not served here); SdmFileManager only holds
 * one.
 */
package config;

public class SdmConfig {
}
