// setCompany and textModify fill the company and app name into the bundled pages.
function setCompany(name) {
  var els = document.getElementsByClassName("company");
  for (var i = 0; i < els.length; i++) els[i].textContent = name;
}
function textModify(appName) {
  var els = document.getElementsByClassName("appname");
  for (var i = 0; i < els.length; i++) els[i].textContent = appName;
}
