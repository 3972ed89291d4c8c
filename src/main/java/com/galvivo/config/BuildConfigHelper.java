package com.galvivo.config;

public class BuildConfigHelper {
}
