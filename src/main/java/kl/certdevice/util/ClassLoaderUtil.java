/*
 * Finds the classes under a package by asking the context class loader for every resource at the
 * package's slash path and scanning each one. Directory resources are walked recursively by
 * findAndAddClassesInPackageByFile, while jar or zip resources are opened as archives and their
 * .class entries under the path are loaded. Both branches add into one LinkedHashSet, so results
 * keep discovery order. IOExceptions and class lookup failures are logged at debug level and
 * skipped rather than thrown, so a bad resource yields a partial set.
 */
package kl.certdevice.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类加载器工具类
 */
public class ClassLoaderUtil
{

	private final static Logger logger = LoggerFactory.getLogger(ClassLoaderUtil.class);

	/**
	 * 获取指定包下的包含的类名
	 * 
	 * @param packageName
	 *            包名
	 * @return 类的合集
	 */
	public static Set<Class<?>> getClasses(String packageName)
	{

		/* 第一个class类的集合 */
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		/* 返回包的真实路径(/代表包的路径) */
		String packageDirName = packageName.replace('.', '/');
		/* 定义一个枚举的集合并进行循环来处理这个目录下的things */
		Enumeration<URL> dirs;

		try
		{
			dirs = Thread.currentThread().getContextClassLoader().getResources(packageDirName);

			// 循环迭代下去
			while (dirs.hasMoreElements())
			{
				/* 获取下一个元素 */
				URL url = dirs.nextElement();
				/* 得到协议 */
				String protocol = url.getProtocol();
				/* 如果是以文件的形式保存在服务器上 */
				if ("file".equals(protocol))
				{

					// For a file URL, decoding turns escapes such as %20 back into real path
					// characters before the directory is walked.
					logger.debug("file类型的扫描");
					/* 获取包的物理路径 */
					String filePath = URLDecoder.decode(url.getFile(), "UTF-8");
					/* 以文件的方式扫描整个包下的文件 并添加到集合中 */
					findAndAddClassesInPackageByFile(packageName, filePath, true, classes);

				}
				else if ("zip".equals(protocol) || "jar".equals(protocol))
				{

					logger.debug("jar类型的扫描");
					ZipEntry entry;
					String name;

					// A jar URL has the form file:/path/a.jar!/com/x, so the text before the first
					// '!' is the archive's own location.
					try
					{
						/* 获取jar包路径 去掉"!"之后的部分 */
						String jarPath = URLDecoder.decode(url.getFile().split("!")[0], "UTF-8");

						/* 去掉"file:"前缀 Windows下连同开头的"/"一起去掉 */
						if (jarPath.toLowerCase().startsWith("file:/")
								&& System.getProperty("os.name").toLowerCase().startsWith("win"))
						{
							// On Windows, "file:/C:/lib/a.jar" drops six characters to give
							// "C:/lib/a.jar". Elsewhere, "file:/opt/a.jar" drops only the five of
							// "file:" and keeps the leading slash.
							jarPath = jarPath.substring(6);
						}
						else if (jarPath.toLowerCase().startsWith("file:"))
						{
							jarPath = jarPath.substring(5);
						}

						try (ZipFile jar = new ZipFile(jarPath))
						{
							Enumeration<? extends ZipEntry> entries = jar.entries();

							/* 同样的进行循环迭代 */
							while (entries.hasMoreElements())
							{
								/* 获取jar里的一个实体 可以是目录 和一些jar包里的其他文件 如META-INF等文件 */
								entry = entries.nextElement();
								/* 如果是以/开头的 */
								name = entry.getName();
								if (name.charAt(0) == '/')
								{
									/* 获取后面的字符串 */
									name = name.substring(1);
								}
								/* 如果前半部分和定义的包名相同 */
								if (name.startsWith(packageDirName))
								{
									// packageName is overwritten with each matching entry's own
									// directory. So "com/x/sub/A.class" under "com/x" yields
									// package "com.x.sub" and class "A", reaching nested packages
									// without recursion.
									int idx = name.lastIndexOf('/');
									/* 如果包含"/" 取最后一个"/"之前的部分作为包名 */
									if (idx != -1)
									{

										/* 获取包名 把"/"替换成"." */
										packageName = name.substring(0, idx).replace('/', '.');
									}
									/* 如果是.class文件 并且不是目录 */
									if ((name.endsWith(".class")) && !entry.isDirectory())
									{

										/* 去掉后面的".class" 获取真正的类名 */
										String className = name.substring(packageName.length() + 1, name.length() - 6);
										// Class.forName uses this class's own loader and runs
										// static initializers, unlike the directory branch's
										// loadClass. NoClassDefFoundError is caught as well as
										// ClassNotFoundException, so a class whose dependencies
										// are absent is simply skipped.
										try
										{
											/* 添加到classes */
											classes.add(Class.forName(packageName + '.' + className));
										}
										catch (NoClassDefFoundError e)
										{
											logger.debug(e.getMessage(), e);
										}
										catch (ClassNotFoundException e)
										{
											logger.debug(e.getMessage(), e);
										}
									}
								}
							}
						}
					}
					catch (IOException e)
					{
						logger.debug(e.getMessage(), e);
					}
				}
			}
		}
		catch (IOException e)
		{
			logger.debug(e.getMessage(), e);
		}

		return classes;
	}

	/**
	 * 以文件的形式来获取包下的所有Class
	 * 
	 * @param packageName
	 * @param packagePath
	 * @param recursive
	 * @param classes
	 */
	private static void findAndAddClassesInPackageByFile(String packageName, String packagePath, final boolean recursive, Set<Class<?>> classes)
	{

		/* 获取此包的目录 建立一个File */
		File dir = new File(packagePath);
		/* 如果不存在或者 也不是目录就直接返回 */
		if (!dir.exists() || !dir.isDirectory())
		{
			// A missing path or a plain file contributes nothing and raises no error.
			return;
		}
		/* 如果存在 就获取包下的所有文件 包括目录 */
		/* 自定义过滤规则 如果可以循环(包含子目录) 或则是以.class结尾的文件(编译好的java类文件) */
		File[] dirfiles = dir.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File file)
			{
				// With recursive false only .class files pass and subpackages are skipped;
				// getClasses always passes true.
				return (recursive && file.isDirectory()) || (file.getName().endsWith(".class"));
			}
		});

		/* 循环所有文件 */
		for (File file : dirfiles)
		{
			/* 如果是目录 则继续扫描 */
			if (file.isDirectory())
			{
				findAndAddClassesInPackageByFile(packageName + "." + file.getName(), file.getAbsolutePath(), recursive, classes);
			}
			else
			{
				/* 如果是java类文件 去掉后面的.class 只留下类名 */
				String className = file.getName().substring(0, file.getName().length() - 6);
				// The file name minus its six-character ".class" suffix is joined to the package.
				// loadClass does not initialize the class, and a ClassNotFoundException only skips
				// that file.
				try
				{
					/* 加载类 并添加到classes中 */
					classes.add(Thread.currentThread().getContextClassLoader().loadClass(packageName + '.' + className));
				}
				catch (ClassNotFoundException e)
				{
					logger.debug(e.getMessage(), e);
				}
			}
		}
	}

}
