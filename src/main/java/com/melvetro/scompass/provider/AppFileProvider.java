package com.melvetro.scompass.provider;

import androidx.core.content.FileProvider;

/**
 * 文件应用提供者
 */
public class AppFileProvider extends FileProvider {
}
